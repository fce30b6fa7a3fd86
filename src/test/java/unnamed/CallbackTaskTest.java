/*
 * Drives CallbackTask under Robolectric: an integer kind chosen at construction decides what
 * invoke() does with the target and argument fields. Each test builds plain helper objects, runs
 * one or more kinds through run, and checks side effects on those objects. The cases cover storing
 * values, list updates, unsigned display, accessibility bounds, text field writes, rectangles,
 * slot lookups, a focus walk, a gate and a table scan. The rest cover magnifier centres, text
 * classification intents and coroutine launch. The magnifier centres are packed as two floats in
 * one long, and center and layout compute the expected values from a real StaticLayout.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.textclassifier.TextClassification;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import uniffi.mesh_vpn.AndroidHostDevice;
import uniffi.mesh_vpn.AndroidHostNetwork;

@RunWith(RobolectricTestRunner.class)
public class CallbackTaskTest {
    /**
     * The packed value the magnifier kinds return when no centre applies. It is compared as a raw
     * long.
     */
    private static final long UNSPECIFIED = 0x7FC000007FC00000L;
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a new task for each call, so nothing set by one call can affect the next.
     */
    private static Object run(int kind, Object target, Object argument) {
        CallbackTask task = new CallbackTask(kind);
        task.target = target;
        task.argument = argument;
        return task.invoke();
    }

    /**
     * Puts x's float bits in the high 32 bits and y's in the low 32. The mask is needed because
     * the int from y would sign-extend when widened and, once OR-ed in, overwrite x for a negative
     * y.
     */
    private static long pack(float x, float y) {
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
    }

    private static TextLayoutResultHolder layout(String text) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(20f);
        return new TextLayoutResultHolder(StaticLayout.Builder.obtain(text, 0, text.length(), paint, 500).build());
    }

    // The magnifier centre on `line` of `holder` for a drag at x.
    private static long center(TextLayoutResultHolder holder, int line, float x) {
        Layout l = holder.layout;
        // y is the middle of the line: its top plus half of bottom minus top.
        return pack(x, (l.getLineBottom(line) - l.getLineTop(line)) / 2f + l.getLineTop(line));
    }

    @Test
    public void storingKindsHandOnWhatTheyAreGiven() {
        KeyEventHandler enterOnly = event -> event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        // Kind 0 hands the key event to the handler and returns its boolean: true for Enter, false
        // for A.
        assertEquals(true, run(0, enterOnly, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        assertEquals(false, run(0, enterOnly, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));

        Holder holder = new Holder();
        // Kind 2 stores what the Function0 returns, and kind 11 stores what the Source returns.
        // Kinds 12 and 19 store the argument itself wrapped in a MutableState.
        run(2, holder, (Function0) () -> "made");
        assertEquals("made", holder.value);
        run(11, holder, (Source) () -> 42);
        assertEquals(42, holder.value);
        ParcelableSparseArray saved = new ParcelableSparseArray();
        run(12, holder, saved);
        assertSame(saved, ((MutableState) holder.value).getValue());
        Supplier2 supplier = new Supplier2() { };
        run(19, holder, supplier);
        assertSame(supplier, ((MutableState) holder.value).getValue());

        Listeners listeners = new Listeners();
        // Kind 3 appends to the list in call order, keeping duplicates apart from that order.
        run(3, listeners, "a");
        run(3, listeners, "b");
        assertEquals(Arrays.asList("a", "b"), listeners);
        CompositionSink sink = new CompositionSink();
        Listener listener = new Listener() { };
        Store store = new Store();
        Slot slot = new Slot() { };
        // Kinds 7 and 10 add the argument to sink.listeners and store.store, each of which ends
        // holding just that one element.
        run(7, sink, listener);
        run(10, store, slot);
        assertEquals(Arrays.asList(List.of(listener), List.of(slot)), Arrays.asList(sink.listeners, store.store));
        // A node dispatched twice waits once.
        Host host = new Host();
        Node node = new Node();
        run(13, host, node);
        run(13, host, node);
        assertEquals(List.of(node), new ArrayList<>(host.pending));

        // Kind 9 calls the wrapper on the supplied key and returns the hash of the result, so
        // "key!".hashCode(). A null result gives 0.
        assertEquals("key!".hashCode(), run(9, (Wrapper) key -> key.value + "!", (Function0) () -> new Key("key")));
        assertEquals(0, run(9, (Wrapper) key -> null, (Function0) () -> new Key("key")));
    }

    @Test
    public void hostScreenKindsShowTheHandleUnsignedAndSelectTheDevice() {
        MutableState shown = new MutableState(null);
        NetworkSnapshot snapshot = new NetworkSnapshot();
        snapshot.hostNetwork = new AndroidHostNetwork(-2L, "wlan0", List.of(), List.of(), null);
        // Kind 14 writes the network's handle as unsigned text, so -2L shows as 2^64 − 2 and 100L
        // as "100".
        run(14, snapshot, shown);
        assertEquals("18446744073709551614", shown.getValue());
        snapshot.hostNetwork = new AndroidHostNetwork(100L, "eth0", List.of(), List.of(), null);
        run(14, snapshot, shown);
        assertEquals("100", shown.getValue());

        AndroidHostDevice device = new AndroidHostDevice("id-1", "Laptop", true, false);
        MutableState selected = new MutableState(null);
        // Kind 15 stores the device object itself as the selection.
        run(15, device, selected);
        assertSame(device, selected.getValue());
    }

    @Test
    public void scrollUpdatesNodesOnlyWhenAnAxisMovedAndSurvivesASealedStartInfo() {
        // Node 5 is the one that scrolls. Keys 7 and 8 make nodes 7 and 8 the start and end, whose
        // bounds must be copied into startInfo and endInfo.
        AccessibilityHost host = new AccessibilityHost();
        host.view = new View(context);
        host.rootId = 1;
        host.startKey = 7;
        host.endKey = 8;
        NodeSnapshot scrolled = new NodeSnapshot();
        scrolled.semantics = new NodeSemantics();
        scrolled.semantics.layout = new LayoutNode(context);
        NodeSnapshot start = new NodeSnapshot();
        start.bounds = new Rect(1, 2, 3, 4);
        NodeSnapshot end = new NodeSnapshot();
        end.bounds = new Rect(5, 6, 7, 8);
        host.nodes.putAll(Map.of(5, scrolled, 7, start, 8, end));
        host.startInfo = new NodeInfoWrapper();
        host.startInfo.info = new AccessibilityNodeInfo();
        host.endInfo = new NodeInfoWrapper();
        host.endInfo.info = new AccessibilityNodeInfo();

        float[] x = {10f};
        ScrollObservation scroll = new ScrollObservation();
        scroll.id = 5;
        scroll.horizontalAxis = new FloatProvider();
        // The axis reads x[0] on each call, so the test can move it between calls.
        scroll.horizontalAxis.provider = () -> x[0];
        // The first call has no anchor: it only stores one.
        run(1, scroll, host);
        // The first value becomes the anchor, and no layout is marked changed.
        assertEquals(10f, scroll.anchorX, 0f);
        assertTrue(host.changed.isEmpty());

        // Moving from 10 to 15 is a horizontal move. It copies both bounds, records the axis under
        // id 5, records no vertical axis because none is set, and marks node 5's layout changed.
        x[0] = 15f;
        run(1, scroll, host);
        Rect bounds = new Rect();
        host.startInfo.info.getBoundsInScreen(bounds);
        assertEquals(start.bounds, bounds);
        host.endInfo.info.getBoundsInScreen(bounds);
        assertEquals(end.bounds, bounds);
        assertSame(scroll.horizontalAxis, host.horizontalAxes.get(5));
        assertEquals(0, host.verticalAxes.size());
        assertEquals(List.of(scrolled.semantics.layout), new ArrayList<>(host.changed));

        // A sealed start info throws on its bounds; the end info still gets its own.
        host.startInfo.info.setSealed(true);
        // Changing the end bounds and moving again means the next assertion passes only if the end
        // info is updated after the sealed start info has thrown.
        end.bounds = new Rect(9, 9, 19, 19);
        x[0] = 20f;
        run(1, scroll, host);
        host.endInfo.info.getBoundsInScreen(bounds);
        assertEquals(end.bounds, bounds);
    }

    @Test
    public void textFieldKindsMeasureAndWriteOnlyAMovedSelectionOrComposition() {
        TextFieldNode field = new TextFieldNode();
        // Kind 4 passes the scope's density and layout direction to the provider.
        // LAYOUT_DIRECTION_RTL is 1, so the result is "2.0/1".
        field.layoutProvider = (density, direction, scope) -> density + "/" + direction;
        LayoutScope scope = new LayoutScope();
        scope.density = () -> 2f;
        scope.layoutDirection = View.LAYOUT_DIRECTION_RTL;
        run(4, field, scope);
        assertEquals("2.0/1", field.result);

        TextFieldValue first = new TextFieldValue(new Text("abc"), TextRange.pack(0, 0), null);
        MutableState state = new MutableState(first);
        TextFieldValue moved = new TextFieldValue(new Text("abc"), TextRange.pack(1, 2), null);
        // Kind 5 writes the value only when its selection or composition differs from the current
        // one. Moving the selection from 0..0 to 1..2 writes.
        run(5, moved, state);
        assertSame(moved, state.getValue());
        // Other text with the same selection and composition is not written.
        run(5, new TextFieldValue(new Text("xyz"), TextRange.pack(1, 2), null), state);
        assertSame(moved, state.getValue());
        // Same text and selection as the stored value, but the composition goes from null to 0..2,
        // so it is written.
        TextFieldValue composing = new TextFieldValue(new Text("abc"), TextRange.pack(1, 2), new TextRange(TextRange.pack(0, 2)));
        run(5, composing, state);
        assertSame(composing, state.getValue());
    }

    @Test
    public void rectKindPrefersTheResolverThenAnAttachedCoordinator() {
        NodeCoordinator coordinator = new NodeCoordinator();
        // The size packs width 30 in the high half and height 40 in the low half.
        coordinator.size = (long) 30 << 32 | 40;
        coordinator.layoutState.attached = true;
        Bounds resolved = new Bounds(1f, 2f, 3f, 4f);
        // Kind 6 returns what the resolver returns. When that is null, an attached coordinator
        // gives the rectangle from (0, 0) to its size, (30, 40).
        assertSame(resolved, run(6, (Function0) () -> resolved, coordinator));
        Bounds rect = (Bounds) run(6, (Function0) () -> null, coordinator);
        assertEquals(Arrays.asList(0f, 0f, 30f, 40f), Arrays.asList(rect.left, rect.top, rect.right, rect.bottom));
        // A null resolver is taken like one that returns null.
        assertNotNull(run(6, null, coordinator));
        coordinator.layoutState.attached = false;
        // Detached and with no resolver result, there is no rectangle.
        assertNull(run(6, (Function0) () -> null, coordinator));
    }

    @Test
    public void lookupFindsTheNodesHoldingAnObjectDirectlyOrWeakly() {
        Object remembered = new Object();
        Object weaklyHeld = new Object();
        WeakRef weak = new WeakRef();
        weak.ref = weaklyHeld;
        View inner = new View(context);
        Composer composer = new Composer(context);
        // Builds an outer node that remembers `remembered` and, inside it, a node for `inner` that
        // remembers the weak reference. The two endReplaceableGroup calls close the inner group,
        // then the outer one.
        composer.setContent((c, changed) -> {
            Composer comp = (Composer) c;
            comp.startNode();
            comp.createNode();
            ComposeUtils.finishNode(comp);
            comp.rememberedValue();
            comp.updateRememberedValue(remembered);
            comp.startNode();
            comp.createNode(inner);
            ComposeUtils.finishNode(comp);
            comp.rememberedValue();
            comp.updateRememberedValue(weak);
            comp.endReplaceableGroup(true);
            comp.endReplaceableGroup(true);
            return Unit.INSTANCE;
        });
        ObserverHost observer = new ObserverHost();
        observer.composer = composer;
        // The outer node is the root's first child.
        View outer = composer.root.getChildAt(0);

        // Kind 8 returns a Bundle of the context and the nodes holding the object, listed
        // innermost first.
        Bundle bundle = (Bundle) run(8, observer, remembered);
        assertSame(context, bundle.context);
        assertEquals(List.of(outer), bundle.list);
        // A node is held by the nodes around it, not by itself.
        assertEquals(List.of(outer), ((Bundle) run(8, observer, inner)).list);
        // The weakly held object is found through its WeakRef in the inner node and again from the
        // outer node.
        assertEquals(List.of(inner, outer), ((Bundle) run(8, observer, weaklyHeld)).list);
        assertTrue(((Bundle) run(8, observer, new Object())).list.isEmpty());
        // Every slot reader the lookups opened is closed again, including in the search that found
        // nothing.
        assertEquals(0, composer.slots.readers);
    }

    // A focus node that records, in `seen`, its name (with + when the target is active) when applied.
    private static Node focusNode(String name, boolean focused, boolean target, List<String> seen) {
        // The local class captures the parameters, so each node reports its own name and flags.
        class FocusNode extends Node implements Focusable {
            @Override public boolean isFocused() { return focused; }
            @Override public boolean isTarget() { return target; }
            @Override public void apply(FocusReceiver receiver) { seen.add(name + (((FocusState) receiver).active ? "+" : "")); }
        }
        Node node = new FocusNode();
        node.flags = 8;
        return node;
    }

    @Test
    public void focusWalkVisitsFlaggedNodesAndTheirDelegates() {
        List<String> seen = new ArrayList<>();
        // `two` delegates to a flagged chain d1 → d2. `one` delegates to an unflagged node whose
        // flagged child is the target.
        Delegating two = new Delegating();
        two.flags = 8;
        two.delegate = focusNode("d1", false, false, seen);
        two.delegate.child = focusNode("d2", false, false, seen);
        Delegating one = new Delegating();
        one.flags = 8;
        one.delegate = new Node();
        one.delegate.child = focusNode("only", false, true, seen);
        // The plain Node in the chain carries no flag and is passed over.
        List<Node> chain = List.of(focusNode("focused", true, false, seen), new Node(), two, one);
        LayoutNode layoutNode = new LayoutNode(context);
        layoutNode.setModifier(nodes -> nodes.addAll(chain));
        Holder holder = new Holder();
        holder.value = new FocusState();
        run(16, layoutNode, holder);
        // Two flagged delegates go through the stack, last first; a lone one is taken directly.
        assertEquals(Arrays.asList("focused", "d2", "d1", "only+"), seen);
        // The focused node sets focused, and the target sets active. "only+" shows that active is
        // already true when the target is applied.
        assertTrue(((FocusState) holder.value).focused && ((FocusState) holder.value).active);

        // A chain with no flagged node is skipped whole.
        seen.clear();
        Node unflagged = focusNode("unflagged", true, false, seen);
        unflagged.flags = 0;
        layoutNode.setModifier(nodes -> nodes.add(unflagged));
        run(16, layoutNode, holder);
        assertTrue(seen.isEmpty());
    }

    @Test
    public void gateRunsItsActionOnlyWhileClosedCounterIsZeroAndTableVisitsOccupiedSlots() {
        int[] runs = {0};
        Gate gate = new Gate();
        // Kind 17 runs the action while the gate's counter is 0. After the increment the second
        // call skips it, leaving one run.
        run(17, gate, (Function0) () -> runs[0]++);
        gate.counter.incrementAndGet();
        run(17, gate, (Function0) () -> runs[0]++);
        assertEquals(1, runs[0]);

        Table table = new Table();
        // Filling slot i with i makes each visited value equal its slot index.
        table.elements = new Object[32];
        Arrays.setAll(table.elements, i -> i);
        // 0x80 in every byte lane is an all-empty word. The occupied markers used below (0x11,
        // 0x22, 0x33, 0x44) have their top bit clear, unlike 0x80 and 0xFE.
        long empty = 0x8080808080808080L;
        // Word 0: bytes 0 and 3 occupied. Word 1: empty and deleted only. Word 2 (the last
        // counted): bytes 6 and 7 occupied, but only 7 bytes count. Word 3 ends the table.
        long word0 = empty & ~0xFFL & ~(0xFFL << 24) | 0x11L | 0x22L << 24;
        long word1 = 0xFE80FE80FE80FE80L;
        long word2 = empty & ~(0xFFL << 48) & ~(0xFFL << 56) | 0x33L << 48 | 0x44L << 56;
        table.metadata = new long[] {word0, word1, word2, 0xFFL};
        List<Object> visited = new ArrayList<>();
        run(18, table, (Visitor) visited::add);
        // A slot is word × 8 + byte: bytes 0 and 3 of word 0 give 0 and 3, and byte 6 of word 2
        // gives 22. Slot 23 is left out, as the comment above says.
        assertEquals(Arrays.asList(0, 3, 22), visited);
        // A table of one metadata word visits nothing, even with 0x11 in its lowest byte.
        table.metadata = new long[] {0x11L};
        visited.clear();
        run(18, table, (Visitor) visited::add);
        assertTrue(visited.isEmpty());
    }

    @Test
    public void selectionContainerCentresOnTheDraggedEndAndRejectsTheCursor() {
        Selector selector = new Selector();
        selector.layout = layout("ab\ncdef");
        selector.dragPosition = OffsetBox.of(pack(1f, 0f));
        MutableState size = new MutableState(new Offset(0L));
        // Kind 20 has no selection yet, then a selection but no dragging mode. Both give the
        // unspecified value.
        assertEquals(UNSPECIFIED, ((OffsetBox) run(20, selector, size)).packed);
        selector.selection = new Range(1, 5);
        assertEquals(UNSPECIFIED, ((OffsetBox) run(20, selector, size)).packed);
        selector.draggingMode = Mode.SELECTION_START;
        assertEquals(center(selector.layout, 0, 1f), ((OffsetBox) run(20, selector, size)).packed);
        selector.draggingMode = Mode.SELECTION_END;
        assertEquals(center(selector.layout, 1, 1f), ((OffsetBox) run(20, selector, size)).packed);
        selector.draggingMode = Mode.CURSOR;
        assertNull(run(20, selector, size));
    }

    @Test
    public void textFieldMagnifierSnapsToTheHandlesLineWithinHalfItsWidth() {
        Editor editor = new Editor();
        editor.value = new TextFieldValue(new Text("ab\ncdef"), TextRange.pack(1, 5), null);
        // An identity mapping keeps offsets as they are. innerOffset moves the field 10 pixels
        // right, so a drag at x 11 is x 1 inside it.
        editor.offsetMapping = offset -> offset;
        editor.layoutState = new ManipulatingSelectionHost();
        editor.layoutState.delegate = new TextDelegate();
        editor.layoutState.delegate.text = editor.value.annotatedString;
        Measured measured = new Measured();
        measured.holder = layout("ab\ncdef");
        measured.innerOffset = pack(10f, 0f);
        editor.layoutState.layout = measured;
        MutableState size = new MutableState(new Offset(0L));
        TextLayoutResultHolder lines = measured.holder;

        // Not dragging, then no handle.
        assertEquals(UNSPECIFIED, ((OffsetBox) run(-1, editor, size)).packed);
        editor.dragPosition = OffsetBox.of(pack(11f, 3f));
        // A drag position with no mode set still gives no centre.
        assertEquals(UNSPECIFIED, ((OffsetBox) run(-1, editor, size)).packed);
        // The cursor reads the selection's start (line 0), the end handle its end (line 1); x is
        // in the inner field.
        editor.modeState.setValue(Mode.CURSOR);
        assertEquals(center(lines, 0, 1f), ((OffsetBox) run(-1, editor, size)).packed);
        editor.modeState.setValue(Mode.SELECTION_END);
        assertEquals(center(lines, 1, 1f), ((OffsetBox) run(-1, editor, size)).packed);
        // A mapped offset past the text is clamped to its length (line 1).
        editor.modeState.setValue(Mode.CURSOR);
        editor.offsetMapping = offset -> offset + 10;
        assertEquals(center(lines, 1, 1f), ((OffsetBox) run(-1, editor, size)).packed);
        // Off the line: with no magnifier size x is clamped to the line, else half its width decides.
        editor.dragPosition = OffsetBox.of(pack(40f, 3f));
        float right = lines.lineRight(1);
        assertEquals(center(lines, 1, right), ((OffsetBox) run(-1, editor, size)).packed);
        size.setValue(new Offset((long) 100 << 32 | 20));
        // With width 100, the distance past the edge is within half the width (50), so x is still
        // clamped to the edge.
        assertEquals(center(lines, 1, right), ((OffsetBox) run(-1, editor, size)).packed);
        size.setValue(new Offset((long) 20 << 32 | 20));
        // With width 20, half the width is 10, and the drag is too far past the edge, so there is
        // no centre.
        assertEquals(UNSPECIFIED, ((OffsetBox) run(-1, editor, size)).packed);
        // Empty text.
        size.setValue(new Offset(0L));
        editor.value = new TextFieldValue(new Text(""), TextRange.pack(0, 0), null);
        // With empty text there is no centre, even while dragging with a mode set.
        assertEquals(UNSPECIFIED, ((OffsetBox) run(-1, editor, size)).packed);
    }

    @Test
    public void classificationSendsItsIntentUnderTheTextsRequestCode() {
        Intent intent = new Intent(context, Activity.class);
        TextClassification classification = new TextClassification.Builder().setText("call me").setIntent(intent).build();
        // Kind 21 starts the classification's intent and creates a PendingIntent with the text's
        // hash as request code, or 0 when there is no text.
        run(21, context, classification);
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(intent.getComponent(), started.getComponent());
        int flags = PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE;
        // FLAG_NO_CREATE only returns a PendingIntent that already exists, so a non-null result
        // shows that kind 21 created it.
        assertNotNull(PendingIntent.getActivity(context, "call me".hashCode(), intent, flags));
        run(21, context, new TextClassification.Builder().setIntent(intent).build());
        assertNotNull(PendingIntent.getActivity(context, 0, intent, flags));
    }

    @Test
    public void launchRunsTheBlockAsASuspendFunctionInTheScope() {
        Job parent = JobKt.Job(null);
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(parent);
        Continuation<?>[] waiting = {null};
        // The block hands over its continuation and returns COROUTINE_SUSPENDED, so the launched
        // job stays active until it is resumed.
        run(22, scope, (Function1) continuation -> {
            waiting[0] = (Continuation<?>) continuation;
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        });
        // The block ran at once and now waits, as a child of the scope's job.
        assertNotNull(waiting[0]);
        Job child = SequencesKt.first(parent.getChildren());
        assertTrue(child.isActive());
        ((Continuation<Object>) waiting[0]).resumeWith(Unit.INSTANCE);
        // Resuming with Unit completes the child normally rather than cancelling it.
        assertTrue(child.isCompleted() && !child.isCancelled());
        // Cancels the scope's job so nothing is left running after the test.
        JobKt.cancel(parent, null);
    }
}
