/*
 * Connects a text-input API to a modifier node and an InputSession. startInput packs its arguments
 * into a SessionRequest, and launchSession starts a coroutine in the attached node's scope,
 * recording the job so resetSession can cancel it; stopInput does the same with a null request.
 * updateState and updateTextLayoutResult keep the session's state, its tracked connections and its
 * cursor-anchor tracker current, and tell the input method manager what changed. Keyboard calls go
 * through the controller read from the node, and detachModifier clears the node, after which those
 * calls do nothing.
 */
package unnamed;

import android.graphics.Rect;
import android.view.inputmethod.ExtractedText;

import java.lang.invoke.VarHandle;
import java.lang.ref.WeakReference;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.math.MathKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;

public final class TextInputSession implements TextInputConnection {
    public SharedEventFlow stylusHandwritingTrigger;
    public Job sessionJob;
    public TextInputModifierNode modifierNode;
    public InputSession inputSession;

    public void launchSession(SessionRequest request) {
        var modifierNode = this.modifierNode;
        // With no modifier node nothing is launched, and sessionJob keeps its old value.
        if (modifierNode == null) {
            return;
        }

        Job job = null;
        var block = new SessionBlock(request, this, modifierNode, null, 0);
        // A detached node launches nothing, yet sessionJob is still overwritten, with null.
        if (modifierNode.isAttached) {
            job = KotlinHelpers.launch(modifierNode.coroutineScope(), null, new SuspendBlock(modifierNode, block, null, 14), 1);
        }
        this.sessionJob = job;
    }

    @Override
    public void startInput(TextFieldValue value, ImeOptions imeOptions, EditCommandHandler onEditCommand, ImeActionHandler onImeActionPerformed) {
        var request = new SessionRequest(0);
        request.value = value;
        request.session = this;
        request.imeOptions = imeOptions;
        request.onEditCommand = onEditCommand;
        request.onImeActionPerformed = onImeActionPerformed;
        VarHandle.storeStoreFence();
        launchSession(request);
    }

    @Override
    public void stopInput() {
        launchSession(null);
    }

    @Override
    public void updateState(TextFieldValue prevValue, TextFieldValue nextValue) {
        var session = inputSession;
        if (session != null) {
            // This compares against the session's previous state, so it must run before
            // session.state is replaced on the next line.
            boolean unchanged = TextRange.rangesEqual(session.state.selection, nextValue.selection) && KotlinHelpers.areEqual(session.state.composition, nextValue.composition);
            session.state = nextValue;
            int listSize = session.connections.size();
            for (int i = 0; i < listSize; i++) {
                // Connections are held through weak references; one that has been collected reads
                // as null and is skipped.
                var connection = (TrackedInputConnection) ((WeakReference) session.connections.get(i)).get();
                if (connection != null) {
                    connection.value = nextValue;
                }
            }

            var tracker = session.cursorAnchorTracker;
            // Layout data recorded for the old value is dropped under the tracker's lock;
            // updateTextLayoutResult fills it in again.
            synchronized (tracker.lock) {
                tracker.value = null;
                tracker.offsetMapping = null;
                tracker.layoutResult = null;
                tracker.innerBounds = null;
                tracker.decorationBounds = null;
            }

            // There are four outcomes. Equal values with the same selection and composition as
            // before do nothing. Equal values with a changed selection or composition report only
            // the selection. A text change, or a composition change with the same selection,
            // restarts input. Any other change, including a null prevValue, updates each active
            // connection.
            if (KotlinHelpers.areEqual(prevValue, nextValue)) {
                if (unchanged) {
                    return;
                }
                var host = session.host;

                // Min and max put a reversed selection in order, so a selection from 7 back to 3
                // is reported as 3 to 7; a missing composition is reported as -1 at both ends.
                var selectionStart = TextRange.getMin(nextValue.selection);
                var selectionEnd = TextRange.getMax(nextValue.selection);
                // session.state already holds nextValue here, so this composition is the new one.
                var compositionForStart = session.state.composition;
                int compositionStart;
                if (compositionForStart != null) {
                    compositionStart = TextRange.getMin(compositionForStart.packedValue);
                } else {
                    compositionStart = -1;
                }
                var compositionForEnd = session.state.composition;
                int compositionEnd;
                if (compositionForEnd != null) {
                    compositionEnd = TextRange.getMax(compositionForEnd.packedValue);
                } else {
                    compositionEnd = -1;
                }

                host.inputMethodManager().updateSelection(host.view, selectionStart, selectionEnd, compositionStart, compositionEnd);
            } else if (prevValue != null && (!KotlinHelpers.areEqual(prevValue.annotatedString.text, nextValue.annotatedString.text) || TextRange.rangesEqual(prevValue.selection, nextValue.selection) && !KotlinHelpers.areEqual(prevValue.composition, nextValue.composition))) {
                var host = session.host;
                host.inputMethodManager().restartInput(host.view);
            } else {
                int listSize2 = session.connections.size();
                for (int i2 = 0; i2 < listSize2; i2++) {
                    var connection2 = (TrackedInputConnection) ((WeakReference) session.connections.get(i2)).get();
                    if (connection2 != null) {
                        var value = session.state;
                        var host = session.host;

                        // Only active connections are updated, and each one triggers its own
                        // updateSelection call.
                        if (connection2.active) {
                            connection2.value = value;

                            // Extracted text goes only to connections that are extracting, tagged
                            // with that connection's token.
                            if (connection2.extractingText) {
                                int token = connection2.extractedTextToken;

                                ExtractedText extractedText = ExtractedTextUtils.toExtractedText(value);
                                host.inputMethodManager().updateExtractedText(host.view, token, extractedText);
                            }

                            var compositionForStart = value.composition;
                            long selection = value.selection;
                            int compositionStart;
                            if (compositionForStart != null) {
                                compositionStart = TextRange.getMin(compositionForStart.packedValue);
                            } else {
                                compositionStart = -1;
                            }
                            var compositionForEnd = value.composition;
                            int compositionEnd;
                            if (compositionForEnd != null) {
                                compositionEnd = TextRange.getMax(compositionForEnd.packedValue);
                            } else {
                                compositionEnd = -1;
                            }
                            var selectionStart = TextRange.getMin(selection);
                            var selectionEnd = TextRange.getMax(selection);

                            host.inputMethodManager().updateSelection(host.view, selectionStart, selectionEnd, compositionStart, compositionEnd);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showSoftwareKeyboard() {
        var modifierNode = this.modifierNode;
        if (modifierNode != null) {
            // Reads the keyboard controller local from the node; with no controller, nothing
            // happens.
            var controller = (SoftwareKeyboardController) NodeLocals.currentValueOf(modifierNode, Locals.KEYBOARD_CONTROLLER);
            if (controller != null) {
                ((KeyboardControllerImpl)controller).show();
            }
        }
    }

    @Override
    public void updateTextLayoutResult(TextFieldValue value, OffsetMapping offsetMapping, TextLayoutResultHolder layoutResult, PlaceableContent textToRoot, Bounds innerBounds, Bounds decorationBounds) {
        var session = inputSession;
        if (session != null) {
            var tracker = session.cursorAnchorTracker;
            // All five fields are written together under the tracker's lock. tracker.update runs
            // inside that lock, and only when monitoring is on or an immediate request is pending.
            synchronized (tracker.lock) {
                tracker.value = value;
                tracker.offsetMapping = offsetMapping;
                tracker.layoutResult = layoutResult;
                tracker.innerBounds = innerBounds;
                tracker.decorationBounds = decorationBounds;
                if (tracker.monitorEnabled || tracker.immediateRequestPending) {
                    tracker.update();
                }
            }
        }
    }

    @Override
    public void hideSoftwareKeyboard() {
        var modifierNode = this.modifierNode;
        if (modifierNode != null) {
            var controller = (SoftwareKeyboardController) NodeLocals.currentValueOf(modifierNode, Locals.KEYBOARD_CONTROLLER);
            if (controller != null) {
                ((KeyboardControllerImpl)controller).hide();
            }
        }
    }

    @Override
    public void resetSession() {
        // Cancels any running session job and forgets it; with no job, the field is simply
        // cleared.
        Job job = this.sessionJob;
        if (job != null) {
            job.cancel(null);
        }
        this.sessionJob = null;

        // Getting the trigger can create the flow when InputFlags.enabled is set, so a reset may
        // allocate it.
        var trigger = getStylusHandwritingTrigger();
        if (trigger != null) {
            var flow = (SharedEventFlow) trigger;
            synchronized (flow) {
                // Moves all buffer indices past the currently buffered items.
                flow.updateIndices(flow.headIndex() + flow.bufferSize, flow.minCollectorIndex, flow.headIndex() + flow.bufferSize, flow.headIndex() + flow.bufferSize + flow.queueSize);
            }
        }
    }

    @Override
    public void notifyFocusedRect(Bounds rect) {
        var inputSession = this.inputSession;
        if (inputSession != null) {
            // Each edge is rounded to the nearest int, with ties going up; for example, 10.5
            // becomes 11 and 10.4 becomes 10.
            inputSession.focusedRect = new Rect(MathKt.roundToInt(rect.left), MathKt.roundToInt(rect.top), MathKt.roundToInt(rect.right), MathKt.roundToInt(rect.bottom));

            // The view is asked to bring the rectangle on screen only while no input connection
            // exists. It receives a copy, so the stored focusedRect is not handed out.
            if (inputSession.connections.isEmpty()) {
                var rect2 = inputSession.focusedRect;
                if (rect2 != null) {
                    inputSession.view.requestRectangleOnScreen(new Rect(rect2));
                }
            }
        }
    }

    public EventFlow getStylusHandwritingTrigger() {
        SharedEventFlow current;
        // The flow is created once and cached, and after that it is returned even if
        // InputFlags.enabled is off. While the flag is off and no flow exists, null is returned.
        if ((current = stylusHandwritingTrigger) != null) {
            return current;
        }
        if (!InputFlags.enabled) {
            return null;
        } else {
            return stylusHandwritingTrigger = SharedHelpers.createEventFlow(2, BufferOverflow.DROP_LATEST);
        }
    }

    public void detachModifier(TextInputModifierNode modifier) {
        TextInputModifierNode textInputModifierNode = this.modifierNode;
        // A mismatch is only reported, and the node is cleared either way, so launchSession and
        // the keyboard calls then do nothing.
        if (textInputModifierNode != modifier) {
            ErrorReporter.report("Expected textInputModifierNode to be " + modifier + " but was " + textInputModifierNode);
        }
        this.modifierNode = null;
    }
}
