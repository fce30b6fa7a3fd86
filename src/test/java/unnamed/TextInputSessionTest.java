/*
 * Checks `TextInputSession` against Android's input-method framework under Robolectric. A shadow
 * `InputMethodManager` logs the calls the session makes, and a recording view logs scroll
 * requests. `setUp` attaches a `TextInputModifierNode` with an unconfined dispatcher, so work the
 * session launches runs inside the calls that start it, and assertions can follow at once. The
 * tests open sessions with `startInput`, take connections from `createInputConnection`, push
 * values with `updateState` and layouts with `updateTextLayoutResult`, and check what reaches the
 * input method, the handlers and the view.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInputMethodManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextInputSessionTest.RecordingInputMethodManager.class)
public class TextInputSessionTest {

    /** Android's InputMethodManager, recording what the session tells the input method. */
    @Implements(InputMethodManager.class)
    public static class RecordingInputMethodManager extends ShadowInputMethodManager {
        /**
         * The list is static because Robolectric creates the shadow instance itself. `setUp`
         * clears it, since it would otherwise carry calls over from earlier tests.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected void restartInput(View view) {
            calls.add("restart");
        }

        @Implementation
        protected void updateSelection(View view, int selStart, int selEnd, int candidatesStart, int candidatesEnd) {
            calls.add("selection " + selStart + " " + selEnd + " " + candidatesStart + " " + candidatesEnd);
        }

        @Implementation
        protected void updateExtractedText(View view, int token, ExtractedText text) {
            calls.add("extracted " + token + " " + text.text);
        }

        @Implementation
        protected void updateCursorAnchorInfo(View view, CursorAnchorInfo info) {
            calls.add("anchor " + info.getSelectionStart() + " " + info.getInsertionMarkerFlags());
        }
    }

    /** A view that records the rects it is asked to bring on screen. */
    static final class RecordingView extends View {
        final List<Rect> requested = new ArrayList<>();

        RecordingView(Context context) {
            super(context);
        }

        @Override
        public boolean requestRectangleOnScreen(Rect rectangle, boolean immediate) {
            requested.add(rectangle);
            return true;
        }
    }

    private final List<String> calls = RecordingInputMethodManager.calls;
    private RecordingView view;
    private TextInputSession session;
    private TextInputModifierNode node;
    private RecordingInputMethodManager inputMethodManager;

    @Before
    public void setUp() {
        calls.clear();
        Context context = RuntimeEnvironment.getApplication();
        // The shadow of the application's input-method manager is where keyboard visibility and
        // handwriting views are read.
        inputMethodManager = Shadow.extract(context.getSystemService(InputMethodManager.class));
        view = new RecordingView(context);
        session = new TextInputSession();
        node = new TextInputModifierNode(session, view, Dispatchers.getUnconfined());
        // The session reaches the keyboard through this controller in the node's locals. Removing
        // it later leaves show and hide with nothing to call.
        node.locals.put(Locals.KEYBOARD_CONTROLLER, new KeyboardControllerImpl(view));
        node.attach();
    }

    private static TextFieldValue value(String text, int start, int end, TextRange composition) {
        return new TextFieldValue(new Text(text), TextRange.pack(start, end), composition);
    }

    private static TextRange range(int start, int end) {
        return new TextRange(TextRange.pack(start, end));
    }

    private void start(TextFieldValue value) {
        // Text input with the Done action, and handlers that ignore whatever they receive.
        session.startInput(value, new ImeOptions(EditorInfo.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_DONE), commands -> { }, action -> { });
    }

    @Test
    public void startsAndStopsInput() {
        start(value("hello", 5, 5, null));
        InputSession first = session.inputSession;
        assertEquals("hello", first.state.annotatedString.text);
        EditorInfo info = new EditorInfo();
        // The connection fills in the editor info from the session: the cursor at 5 becomes
        // `initialSelStart`, and the Done action becomes `imeOptions` exactly.
        TrackedInputConnection connection = first.createInputConnection(info);
        assertEquals(5, info.initialSelStart);
        assertEquals(EditorInfo.IME_ACTION_DONE, info.imeOptions);

        // A new start ends the earlier session first.
        start(value("bye", 0, 3, null));
        assertFalse(connection.active);
        assertEquals("bye", session.inputSession.state.annotatedString.text);
        assertEquals(List.of("restart", "restart", "restart"), calls);

        session.stopInput();
        assertNull(session.inputSession);
        // Stopping input completes the session job as well as clearing the session.
        assertTrue(session.sessionJob.isCompleted());

        // A node that is not attached starts nothing, and leaves sessionJob null.
        session.modifierNode = new TextInputModifierNode(session, view, Dispatchers.getUnconfined());
        start(value("hello", 0, 0, null));
        assertNull(session.sessionJob);
        assertNull(session.inputSession);

        // Detaching another node is reported, and the node is let go anyway.
        node.detach();
        assertNull(session.modifierNode);
    }

    @Test
    public void theInputMethodsEditsAndActionReachTheHandlers() {
        List<String> reported = new ArrayList<>();
        // Each command is reported as its kind, text, first and second values, so every connection
        // call can be checked in order.
        session.startInput(value("ab", 2, 2, null), new ImeOptions(EditorInfo.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_SEND),
                commands -> commands.forEach(c -> reported.add(c.kind + " " + c.text + " " + c.first + " " + c.second)),
                action -> reported.add("action " + action));
        TrackedInputConnection connection = session.inputSession.createInputConnection(new EditorInfo());
        connection.commitText("c", 1);
        connection.setComposingText("de", -1);
        connection.deleteSurroundingText(2, 3);
        connection.performEditorAction(EditorInfo.IME_ACTION_SEND);
        // `commitText` and `setComposingText` carry their text and cursor position with 0 second.
        // `deleteSurroundingText` carries no text, its before and after counts of 2 and 3, and the
        // action arrives as its own report.
        assertEquals(List.of(EditCommand.COMMIT_TEXT + " c 1 0", EditCommand.SET_COMPOSING_TEXT + " de -1 0",
                EditCommand.DELETE_SURROUNDING_TEXT + " null 2 3", "action " + EditorInfo.IME_ACTION_SEND), reported);

        // A closed connection reports nothing.
        connection.closeConnection();
        connection.commitText("x", 1);
        connection.performEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals(4, reported.size());
    }

    @Test
    public void updateStateReportsMovesRestartsOrPushesToConnections() {
        start(value("abc", 1, 1, null));
        TrackedInputConnection connection = session.inputSession.createInputConnection(new EditorInfo());
        calls.clear();

        // Old and new equal the value the session already holds, so nothing is sent.
        TextFieldValue same = value("abc", 1, 1, null);
        session.updateState(same, same);
        assertEquals(List.of(), calls);

        // Same value, but not the one the session held: the move is reported, with the composition.
        TextFieldValue moved = value("abc", 3, 2, range(0, 2));
        // The selection (3, 2) is reported as 2 3, lower end first, and the composition 0 to 2 as
        // the candidates. The connection now holds this exact value.
        session.updateState(moved, moved);
        assertEquals(List.of("selection 2 3 0 2"), calls);
        assertSame(moved, connection.value);
        calls.clear();

        // New text, or a new composition on the same selection: input starts over.
        session.updateState(moved, value("abcd", 3, 2, range(0, 2)));
        session.updateState(value("abcd", 3, 2, range(0, 2)), value("abcd", 3, 2, range(1, 2)));
        assertEquals(List.of("restart", "restart"), calls);
        calls.clear();

        // Otherwise the value goes to the open connections, the extracted text only to one that follows it.
        ExtractedTextRequest request = new ExtractedTextRequest();
        request.token = 7;
        connection.getExtractedText(request, InputConnection.GET_EXTRACTED_TEXT_MONITOR);
        session.updateState(value("abcd", 3, 2, range(1, 2)), value("abcd", 0, 0, null));
        connection.getExtractedText(request, 0);
        session.updateState(value("abcd", 0, 0, null), value("abcd", 4, 4, null));
        // -1 -1 means no composition. The extracted text goes out before the selection.
        assertEquals(List.of("extracted 7 abcd", "selection 0 0 -1 -1", "selection 4 4 -1 -1"), calls);
        calls.clear();

        // With its only connection closed, even a selection move is not reported.
        connection.closeConnection();
        session.updateState(value("abcd", 4, 4, null), value("abcd", 2, 2, null));
        assertEquals(List.of(), calls);
    }

    @Test
    public void showsAndHidesTheKeyboardThroughTheNodesController() {
        session.showSoftwareKeyboard();
        // Visibility is read from the shadow manager, which the controller drives.
        assertTrue(inputMethodManager.isSoftInputVisible());
        session.hideSoftwareKeyboard();
        assertFalse(inputMethodManager.isSoftInputVisible());
        session.showSoftwareKeyboard();
        assertTrue(inputMethodManager.isSoftInputVisible());

        // No controller where the node sits: nothing happens.
        node.locals.remove(Locals.KEYBOARD_CONTROLLER);
        session.hideSoftwareKeyboard();
        assertTrue(inputMethodManager.isSoftInputVisible());
    }

    @Test
    public void layoutResultsReachTheInputMethodOnlyWhenAskedFor() {
        TextFieldValue value = value("hi there", 0, 0, null);
        start(value);
        TrackedInputConnection connection = session.inputSession.createInputConnection(new EditorInfo());
        // A wide single-line layout of the same text, so every offset falls inside the 1000-pixel
        // field.
        TextLayoutResultHolder layout = new TextLayoutResultHolder(
                StaticLayout.Builder.obtain("hi there", 0, 8, new TextPaint(), 1000).build());
        Bounds field = new Bounds(0, 0, 1000, 100);
        calls.clear();

        // Without a cursor-update request the layout is only stored.
        session.updateTextLayoutResult(value, offset -> offset, layout, null, field, field);
        assertEquals(List.of(), calls);
        // An immediate request is answered from the stored layout, then no more.
        connection.requestCursorUpdates(InputConnection.CURSOR_UPDATE_IMMEDIATE);
        session.updateTextLayoutResult(value, offset -> offset, layout, null, field, field);
        // While monitoring, each layout is sent; a cursor left of the inner bounds is not visible.
        connection.requestCursorUpdates(InputConnection.CURSOR_UPDATE_MONITOR);
        // The fifth argument starts the inner bounds at x 10. The cursor at offset 0 sits at x 0,
        // so it is reported as invisible.
        session.updateTextLayoutResult(value, offset -> offset, layout, null, new Bounds(10, 0, 1000, 100), field);
        assertEquals(List.of("anchor 0 " + CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION,
                "anchor 0 " + CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION), calls);
        calls.clear();

        // A state update drops the stale layout: an immediate request has nothing to send.
        session.updateState(value, value("hi there", 3, 3, null));
        connection.requestCursorUpdates(InputConnection.CURSOR_UPDATE_IMMEDIATE);
        assertEquals(List.of("selection 3 3 -1 -1"), calls);
    }

    @Test
    public void resetEndsTheSessionAndForgetsHandwritingEvents() {
        List<View> handwriting = inputMethodManager.getStylusHandwritingViews();
        int before = handwriting.size();
        EventFlow trigger = session.getStylusHandwritingTrigger();
        // An event sent before any session is kept for the next one.
        trigger.tryEmit(Unit.INSTANCE);
        start(value("a", 0, 0, null));
        // Starting "b" adds another handwriting start with no new event, so the held event reaches
        // a later session too, until `resetSession` clears it.
        assertEquals(before + 1, inputMethodManager.getStylusHandwritingViews().size());
        start(value("b", 0, 0, null));
        assertEquals(before + 2, inputMethodManager.getStylusHandwritingViews().size());

        session.resetSession();
        assertNull(session.sessionJob);
        assertNull(session.inputSession);
        start(value("c", 0, 0, null));
        assertEquals(before + 2, inputMethodManager.getStylusHandwritingViews().size());
        trigger.tryEmit(Unit.INSTANCE);
        assertEquals(before + 3, inputMethodManager.getStylusHandwritingViews().size());

        // Without stylus handwriting there is no event flow.
        InputFlags.enabled = false;
        try {
            assertNull(new TextInputSession().getStylusHandwritingTrigger());
        } finally {
            InputFlags.enabled = true;
        }
    }

    @Test
    public void focusedRectIsRoundedAndScrolledToOnlyWithoutConnections() {
        start(value("abc", 0, 0, null));
        session.notifyFocusedRect(new Bounds(1.4f, 2.5f, 10.6f, 20.2f));
        Rect focused = session.inputSession.focusedRect;
        // Each edge is rounded to the nearest pixel, with halves going up: 1.4 becomes 1, 2.5
        // becomes 3, 10.6 becomes 11, and 20.2 becomes 20.
        assertEquals(new Rect(1, 3, 11, 20), focused);
        assertEquals(List.of(focused), view.requested);
        // The view receives an equal copy, not the session's stored rect.
        assertNotSame(focused, view.requested.get(0));

        TrackedInputConnection connection = session.inputSession.createInputConnection(new EditorInfo());
        // With a connection open, the rect is stored but no scroll request is made, and the
        // connection stays active.
        session.notifyFocusedRect(new Bounds(0, 0, 5, 5));
        assertEquals(new Rect(0, 0, 5, 5), session.inputSession.focusedRect);
        assertEquals(1, view.requested.size());
        assertTrue(connection.active);
    }
}
