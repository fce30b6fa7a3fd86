/*
 * Bundles many small callbacks into one Function0 whose behaviour is chosen by the kind fixed at
 * construction. The switch in invoke casts target and argument to the types that kind expects and
 * runs one action, such as writing state, measuring text, searching a composition's slot table,
 * walking focus nodes or computing a handle position. Callers construct the task, assign target
 * and argument, and only then hand it out, as HomeHostDevicesContent does with kind 15. Both
 * fields are read again on every call. Any kind outside cases 0 to 22 runs the default branch.
 * Side-effect kinds return Unit, and the rest return a computed value or null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.textclassifier.TextClassification;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import uniffi.mesh_vpn.AndroidHostDevice;

public final class CallbackTask implements Function0 {
    public CallbackTask(int kind) {
        this.kind = kind;
    }
    /**
     * The object the selected branch acts on; it must be assigned before invoke, and a value of
     * another type than the kind expects makes the cast throw ClassCastException.
     */
    public Object target;
    /**
     * The second input; depending on kind it is a state to write, a lambda to run, an item to add
     * or a layout scope.
     */
    public Object argument;
    /**
     * Selector for the switch in invoke; 0 to 22 pick a named case, and every other value picks
     * the default branch.
     */
    public final int kind;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Forwards the key event to the handler and returns its result unchanged.
                return KeyEventHandler.handleKey((KeyEventHandler) target, (KeyEvent) argument);
            }
            case 1: {
                // Tracks scrolling of one observed node by comparing each axis provider with the
                // value saved on the previous call; on the first call both anchors are null, so
                // both deltas are 0 and only the anchors are recorded at the end.
                ScrollObservation observation = (ScrollObservation) target;
                AccessibilityHost host = (AccessibilityHost) argument;
                FloatProvider horizontal = observation.horizontalAxis;
                FloatProvider vertical = observation.verticalAxis;
                Float anchorX = observation.anchorX;
                Float anchorY = observation.anchorY;

                // Example: anchorX 10 and a horizontal provider now returning 25 give deltaX 15; a
                // missing axis or a missing anchor contributes 0.
                float deltaX = (horizontal != null && anchorX != null) ? ((Number) horizontal.provider.invoke()).floatValue() - anchorX.floatValue() : 0f;
                float deltaY = (vertical != null && anchorY != null) ? ((Number) vertical.provider.invoke()).floatValue() - anchorY.floatValue() : 0f;

                if (deltaX != 0f || deltaY != 0f) {
                    // Selection bounds, the view and the node are refreshed only when at least one
                    // delta is non-zero.
                    int virtualId = host.idForNode(observation.id);

                    NodeSnapshot startNode = (NodeSnapshot) host.snapshot().get(host.startKey);
                    if (startNode != null) {
                        // A sealed AccessibilityNodeInfo throws IllegalStateException when
                        // mutated; the exception is swallowed so the end info and the invalidate
                        // below still run.
                        try {
                            NodeInfoWrapper startInfo = host.startInfo;
                            if (startInfo != null) {
                                Rect rect = host.rectFor(startNode);
                                startInfo.info.setBoundsInScreen(rect);
                            }
                        } catch (IllegalStateException ignored) {
                        }
                    }

                    NodeSnapshot endNode = (NodeSnapshot) host.snapshot().get(host.endKey);
                    if (endNode != null) {
                        try {
                            NodeInfoWrapper endInfo = host.endInfo;
                            if (endInfo != null) {
                                Rect rect = host.rectFor(endNode);
                                endInfo.info.setBoundsInScreen(rect);
                            }
                        } catch (IllegalStateException ignored) {
                        }
                    }

                    // Invalidating after both bounds updates redraws the view with the new
                    // positions.
                    host.view.invalidate();

                    NodeSnapshot nodeSnapshot = (NodeSnapshot) host.snapshot().get(virtualId);
                    if (nodeSnapshot != null) {
                        NodeSemantics semantics = nodeSnapshot.semantics;
                        if (semantics != null) {
                            LayoutNode layoutNode = semantics.layout;
                            if (layoutNode != null) {
                                // Axes are stored under the virtual id only for nodes that have a
                                // layout, and they are stored before updateNode is called.
                                if (horizontal != null) {
                                    host.horizontalAxes.set(virtualId, horizontal);
                                }
                                if (vertical != null) {
                                    host.verticalAxes.set(virtualId, vertical);
                                }
                                host.updateNode(layoutNode);
                            }
                        }
                    }
                }
                // Anchors are refreshed on every call, whether or not anything moved, so the next
                // delta is measured from this call's values.
                if (horizontal != null) {
                    observation.anchorX = (Float) horizontal.provider.invoke();
                }
                if (vertical != null) {
                    observation.anchorY = (Float) vertical.provider.invoke();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Holder holder = (Holder) target;
                // Runs the lambda now and keeps its result in the holder, replacing any earlier
                // value.
                holder.value = ((Function0) argument).invoke();
                return Unit.INSTANCE;
            }
            case 3: {
                Listeners listeners = (Listeners) target;
                listeners.add(argument);
                return Unit.INSTANCE;
            }
            case 4: {
                TextFieldNode textFieldNode = (TextFieldNode) target;
                LayoutScope layoutScope = (LayoutScope) argument;
                // Measures with the scope's density and layout direction and caches the result on
                // the node, replacing the previous result.
                textFieldNode.result = textFieldNode.layoutProvider.measure(layoutScope.density.getDensity(),
                        layoutScope.getLayoutDirection(), layoutScope);
                return Unit.INSTANCE;
            }
            case 5: {
                TextFieldValue value = (TextFieldValue) target;
                MutableState state = (MutableState) argument;
                // Only selection and composition are compared, not the text, so a value that
                // differs only in its text is not written; when both match, setValue is skipped
                // and the state does not change.
                boolean same = TextRange.rangesEqual(value.selection, ((TextFieldValue) state.getValue()).selection) && KotlinHelpers.areEqual(value.composition, ((TextFieldValue) state.getValue()).composition);
                if (!same) {
                    state.setValue(value);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Function0 resolver = (Function0) target;
                NodeCoordinator nodeCoordinator = (NodeCoordinator) argument;
                // A non-null Bounds from the resolver wins; otherwise the coordinator's own size
                // is used.
                if (resolver != null) {
                    Bounds resolved = (Bounds) resolver.invoke();
                    if (resolved != null) {
                        return resolved;
                    }
                }
                Object result = null;
                // A detached coordinator yields null, and an attached one yields a rectangle at
                // offset 0 with its size.
                nodeCoordinator = nodeCoordinator.getLayoutState().attached ? nodeCoordinator : null;
                if (nodeCoordinator != null) {
                    result = Rects.of(0L, Sizes.toSize(nodeCoordinator.size));
                }
                return result;
            }
            case 7: {
                CompositionSink sink = (CompositionSink) target;
                Listener listener = (Listener) argument;
                sink.listeners.add(listener);
                return Unit.INSTANCE;
            }
            case 8: {
                ObserverHost observerHost = (ObserverHost) target;
                Object wanted = argument;
                Composer composer = observerHost.composer;
                SlotTable slotTable = composer.slots;
                // The reader is closed in finally, so an exception during the scan still releases
                // it.
                SlotReader reader = slotTable.openReader();
                GroupPosition position = null;
                // Find the first group whose node or data slot holds the wanted object, directly or weakly.
                try {
                    int group = 0;
                    int tableSize = slotTable.size;
                    int[] groups = reader.groups;
                    // The label lets a match inside the data loop leave both loops at once.
                    search:
                    while (group < tableSize) {
                        // A group's node slot is checked before its data slots, so a match on the
                        // node gives a position with a null slot index.
                        if (reader.isNode(group)) {
                            Object node = reader.get(group);
                            WeakRef weakNode = node instanceof WeakRef ? (WeakRef) node : null;
                            // The comparison is by identity and also looks one level through a
                            // WeakRef, so an equal but distinct object does not match.
                            if (node == wanted || (weakNode != null ? weakNode.ref : null) == wanted) {
                                position = new GroupPosition(group, null);
                                break;
                            }
                        }
                        int anchor = Groups.dataAnchor(groups, group);
                        int next = group + 1;
                        // This group's data range ends where the next group's range begins, or at
                        // slotsSize for the last group; dataCount is the length of that range.
                        int end = next < reader.groupCount ? groups[next * Groups.SIZE + 4] : reader.slotsSize;
                        int dataCount = end - anchor;
                        for (int i = 0; i < dataCount; i++) {
                            Object data = reader.slotAt(group, i);
                            WeakRef weakData = data instanceof WeakRef ? (WeakRef) data : null;
                            if (data == wanted || (weakData != null ? weakData.ref : null) == wanted) {
                                position = new GroupPosition(group, i);
                                break search;
                            }
                        }
                        group = next;
                    }
                } finally {
                    reader.close();
                }
                if (position != null) {
                    int foundGroup = position.group;
                    Integer slotIndex = position.slotIndex;
                    ArrayList entries;
                    // A second reader collects entries starting from the found group and slot, and
                    // it is closed the same way as the first.
                    SlotReader reader2 = slotTable.openReader();
                    try {
                        entries = Layouts.collect(reader2, foundGroup, slotIndex);
                    } finally {
                        reader2.close();
                    }
                    List list = ListOps.toList(entries, composer.nodes());
                    // The entries, combined with the composer's nodes, come back with the
                    // composer's context; when nothing matched, the list is empty instead.
                    return new Bundle(composer.context, list);
                }
                return new Bundle(composer.context, Empty.LIST);
            }
            case 9:
                // Runs the key supplier, passes the key through the wrapper's transform and
                // returns the hash of that hash.
                return Hashes.hash(ComposeUtils.hash(((Wrapper) target).transform((Key) ((Function0) argument).invoke())));
            case 10: {
                Store store = (Store) target;
                Slot slot = (Slot) argument;
                store.store.add(slot);
                return Unit.INSTANCE;
            }
            case 11: {
                Holder holder = (Holder) target;
                Source source = (Source) argument;
                // Stores the source's current value at the time of the call.
                holder.value = source.current();
                return Unit.INSTANCE;
            }
            case 12: {
                Holder holder = (Holder) target;
                ParcelableSparseArray array = (ParcelableSparseArray) argument;
                // Derives the holder value from the array with the default factory; case 19 does
                // the same for a supplier.
                holder.value = Defaults.derive(array, Factories.DEFAULT);
                return Unit.INSTANCE;
            }
            case 13: {
                Host host = (Host) target;
                Node node = (Node) argument;
                host.dispatch(node);
                return Unit.INSTANCE;
            }
            case 14: {
                NetworkSnapshot snapshot = (NetworkSnapshot) target;
                MutableState state = (MutableState) argument;
                // Long.toUnsignedString keeps a handle that has its top bit set from showing as
                // negative: a handle of -1 becomes 18446744073709551615.
                state.setValue(Long.toUnsignedString(snapshot.hostNetwork.getNetworkHandle_s_VKNKU()));
                return Unit.INSTANCE;
            }
            case 15: {
                AndroidHostDevice device = (AndroidHostDevice) target;
                MutableState state = (MutableState) argument;
                // Writes the device into the state; HomeHostDevicesContent builds this kind for
                // each device's select button.
                state.setValue(device);
                return Unit.INSTANCE;
            }
            case 16: {
                // Walks the node chain through child links and, for each node carrying flag 8,
                // searches it depth first for Focusable nodes, giving each one the focus state
                // held in the holder.
                LayoutNode layoutNode = (LayoutNode) target;
                Holder focusState = (Holder) argument;
                NodeChain nodes = layoutNode.nodes;
                // Skip the whole chain when the head reports no child with flag 8.
                if ((nodes.head.childFlags & 8) != 0) {
                    Node node = nodes.head;
                    while (node != null) {
                        if ((node.flags & 8) != 0) {
                            Node cur = node;
                            MutableVector stack = null;
                            // cur is the node being visited and stack holds the matched delegates
                            // still waiting; the inner loop ends once cur is null.
                            while (cur != null) {
                                if (cur instanceof Focusable) {
                                    Focusable listener = (Focusable) cur;
                                    // A focused node replaces the holder's value with a fresh
                                    // FocusState marked focused; a target node then marks the
                                    // holder's current state active.
                                    if (listener.isFocused()) {
                                        FocusState state = new FocusState();
                                        focusState.value = state;
                                        state.focused = true;
                                    }
                                    if (listener.isTarget()) {
                                        ((FocusState) focusState.value).active = true;
                                    }
                                    // Each Focusable receives whatever state the holder holds at
                                    // that moment.
                                    listener.apply((FocusReceiver) focusState.value);
                                } else if ((cur.flags & 8) != 0 && cur instanceof Delegating) {
                                    // Counts the delegate children carrying flag 8: the first
                                    // match is kept in cur, and from the second match on, that
                                    // first node and every later match are pushed onto a stack
                                    // that is created on first use.
                                    Node delegate = ((Delegating) cur).delegate;
                                    int size = 0;
                                    Node child = delegate;
                                    while (child != null) {
                                        if ((child.flags & 8) != 0) {
                                            ++size;

                                            if (size == 1) {
                                                cur = child;
                                            } else {
                                                if (stack == null) {
                                                    stack = new MutableVector(new Node[16]);
                                                }

                                                if (cur != null) {
                                                    stack.add(cur);
                                                    cur = null;
                                                }

                                                stack.add(child);
                                            }
                                        }
                                        child = child.child;
                                    }

                                    // With exactly one match, the loop goes straight into that
                                    // child without touching the stack; with no match, cur is
                                    // still the delegating node and is replaced by a pop.
                                    if (size == 1) {
                                        continue;
                                    }
                                }

                                // Takes the most recently pushed node, so several matched children
                                // are visited in reverse order.
                                cur = HomeText.popLast(stack);
                            }
                        }
                        node = node.child;
                    }
                }
                return Unit.INSTANCE;
            }
            case 17: {
                Gate gate = (Gate) target;
                Function0 action = (Function0) argument;
                // The action runs only while the gate's counter reads 0; otherwise the call does
                // nothing.
                if (gate.counter.get() == 0) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                Table table = (Table) target;
                Visitor visitor = (Visitor) argument;
                // metadata holds one byte per element, eight to a long; byte slot of word index
                // belongs to element (index << 3) + slot.
                long[] metadata = table.metadata;
                // Using length - 2 leaves the final word unscanned; with fewer than two words,
                // nothing is visited.
                int lastIndex = metadata.length - 2;
                // Visit every element whose metadata byte marks an occupied slot.
                if (lastIndex >= 0) {
                    int index = 0;
                    while (true) {
                        long word = metadata[index];
                        // Shifting left by 7 moves each byte's low bit under its high bit, so a
                        // byte passes this test when its high bit is set and its low bit is clear;
                        // a word is skipped only when all eight bytes pass.
                        if ((~(word << 7) & word & 0x8080808080808080L) != 0x8080808080808080L) {
                            // count is 8 for words before lastIndex and 7 at lastIndex, because
                            // ~(negative) >>> 31 is 0 while ~0 >>> 31 is 1; with three words,
                            // lastIndex is 1, so word 0 covers elements 0 to 7 and word 1 covers 8
                            // to 14.
                            int count = 8 - (~(index - lastIndex) >>> 31);
                            for (int slot = 0; slot < count; ++slot) {
                                // The lowest byte belongs to the current slot, and a byte below
                                // 0x80 has its high bit clear and counts as occupied; the shift by
                                // 8 then brings the next slot's byte down.
                                if ((word & 0xFFL) < 0x80L) {
                                    visitor.visit(table.elements[(index << 3) + slot]);
                                }
                                word >>= 8;
                            }
                            // A count below 8 occurs only on the word at lastIndex, so the scan
                            // stops there.
                            if (count != 8) {
                                break;
                            }
                        }
                        if (index == lastIndex) {
                            break;
                        }
                        ++index;
                    }
                }
                return Unit.INSTANCE;
            }
            case 19: {
                Holder holder = (Holder) target;
                Supplier2 supplier = (Supplier2) argument;
                holder.value = Defaults.derive(supplier, Factories.DEFAULT);
                return Unit.INSTANCE;
            }
            case 20: {
                Selector selector = (Selector) target;
                // containerSize is read from the state and is only passed on to handlePosition.
                long containerSize = ((Offset) ((MutableState) argument).getValue()).packed;
                Range range = selector.range();
                // The fallback packed offset, returned when there is no range or when the mode
                // maps to -1.
                long packedValue = 0x7FC000007FC00000L;
                if (range != null) {
                    Mode mode = selector.mode();
                    // The mode's ordinal is mapped through a table: 1 positions the start handle,
                    // 2 the end handle, 3 reports that cursors are unsupported and returns null,
                    // and any other branch fails.
                    int branch = mode == null ? -1 : SelectorModeMappings.BRANCHES[mode.ordinal()];
                    switch (branch) {
                        case -1:
                            packedValue = 0x7FC000007FC00000L;
                            break;
                        case 1: {
                            packedValue = Modifiers.handlePosition(selector, containerSize, range.start);
                            break;
                        }
                        case 2: {
                            packedValue = Modifiers.handlePosition(selector, containerSize, range.end);
                            break;
                        }
                        case 3:
                            ErrorReporter.report("SelectionContainer does not support cursor");
                            return null;
                        default:
                            Unreachables.noMatchingBranch();
                            return null;
                    }
                }
                return OffsetBox.of(packedValue);
            }
            case 21: {
                Context context = (Context) target;
                TextClassification textClassification = (TextClassification) argument;
                String text = textClassification.getText();
                // The request code is the text's hashCode, or 0 for null text, so different texts
                // usually get separate pending intents, while FLAG_UPDATE_CURRENT refreshes an
                // existing one with the same code.
                Notifications.show(PendingIntent.getActivity(context, text != null ? text.hashCode() : 0, textClassification.getIntent(), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
                return Unit.INSTANCE;
            }
            case 22: {
                CoroutineScope scope = (CoroutineScope) target;
                Function1 block = (Function1) argument;
                // `Runner` gets the block, and the launch goes through `KotlinHelpers.launch` with the
                // scope.
                KotlinHelpers.launch(scope, null, new Runner(block, null, 8), 1);
                return Unit.INSTANCE;
            }
            default: {
                // Computes where to draw a text field's dragged handle as a packed offset,
                // returning the fallback constant below whenever an input is missing.
                Editor manager = (Editor) target;
                long containerSize = ((Offset) ((MutableState) argument).getValue()).packed;
                OffsetBox handle = manager.dragPosition();
                long packedValue;
                if (handle != null) {
                    long position = handle.packed;
                    Text text = manager.text();
                    // A missing drag position, null or empty text, a null mode or any missing
                    // layout falls through to the fallback.
                    if (text != null && text.text.length() != 0) {
                        Mode mode = (Mode) manager.modeState.getValue();
                        int branch = mode == null ? -1 : EditorModeMappings.BRANCHES[mode.ordinal()];
                        if (branch != -1) {
                            long offsetBits;
                            switch (branch) {
                                case 1:
                                case 2: {
                                    // Branches 1 and 2 take the high 32 bits of the packed
                                    // selection, and branch 3 takes the low 32 bits.
                                    long selection = manager.currentValue().selection;
                                    offsetBits = selection >> 32;
                                    break;
                                }
                                case 3: {
                                    long selection = manager.currentValue().selection;
                                    offsetBits = selection & 0xFFFFFFFFL;
                                    break;
                                }
                                default:
                                    Unreachables.noMatchingBranch();
                                    return null;
                            }

                            // Example: a selection of (5L << 32) | 9 gives offset 5 in branches 1
                            // and 2, and 9 in branch 3.
                            int offset = (int) offsetBits;
                            ManipulatingSelectionHost layoutState = manager.layoutState;
                            if (layoutState != null) {
                                Measured result = layoutState.layoutResult();
                                if (result != null) {
                                    ManipulatingSelectionHost layoutState2 = manager.layoutState;
                                    if (layoutState2 != null) {
                                        Text fullText = layoutState2.delegate.text;
                                        if (fullText != null) {
                                            // The offset is mapped through offsetMapping and then
                                            // clamped to 0..length of the full text, so a mapping
                                            // past the end still gives a valid line.
                                            int clampedOffset = Clamp.clamp(manager.offsetMapping.map(offset), 0, fullText.text.length());
                                            // x is the high 32 bits of the translated drag
                                            // position, read as float bits.
                                            float x = Float.intBitsToFloat((int) (result.translate(position) >> 32));
                                            TextLayoutResultHolder layoutResult = result.holder;
                                            LineMetrics lines = layoutResult.lines;
                                            int line = lines.lineForOffset(clampedOffset);
                                            float left = layoutResult.lineLeft(line);
                                            float right = layoutResult.lineRight(line);
                                            // min and max give a valid range whichever of lineLeft
                                            // and lineRight is larger.
                                            float clampedX = Clamp.clampFloat(x, Math.min(left, right), Math.max(left, right));
                                            // The handle is placed when containerSize is
                                            // unspecified or when x lies within half of
                                            // containerSize's high 32 bits read as an int (integer
                                            // division); for example, a line from 10 to 110 with x
                                            // 130 gives clampedX 110 and a distance of 20, which
                                            // is accepted when that int is 40 or more.
                                            if (Offset.isUnspecified(containerSize, 0L)
                                                    || !(Math.abs(x - clampedX) > (int) (containerSize >> 32) / 2)) {
                                                float top = lines.lineTop(line);
                                                // centerY is the vertical middle of the line: top 20
                                                // and bottom 40 give 30.
                                                float centerY = (lines.lineBottom(line) - top) / 2.0f + top;
                                                // clampedX's bits fill the high half, and centerY's
                                                // bits are masked to 32 bits so that sign extension
                                                // cannot overwrite the high half.
                                                packedValue = (long) Float.floatToRawIntBits(clampedX) << 32
                                                        | Float.floatToRawIntBits(centerY) & 0xFFFFFFFFL;
                                                return OffsetBox.of(packedValue);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                packedValue = 0x7FC000007FC00000L;
                return OffsetBox.of(packedValue);
            }
        }
    }
}
