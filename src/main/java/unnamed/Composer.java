package unnamed;

import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Runs composable code and builds its tree of Android views under `root`. Each pass writes a new
 * SlotTable while it reads the last one by position: a group whose key matches an old group at its
 * place gets back that group's remembered values and node, any other group starts empty. Values
 * provided with `provide` reach everything composed inside the providing group. Writing a
 * MutableState that a pass read composes everything again from the root. No group is skipped.
 */
public final class Composer {
    /** The composer whose pass is running, so that state reads know what to recompose. */
    public static Composer current;

    private static final int NODE_KEY = 125;

    public final Context context;
    public final LayoutNode root;
    public SlotTable slots = new SlotTable();
    /** Hash of the keys of the open groups, from the root in. */
    public long compositionId;
    /** Whether the open group is new in this pass, so it has no old slots or node. */
    public boolean inserting;

    private Function2 content;
    private Function2 topRestart;
    private boolean composing;
    private boolean pending;

    // The last table, read by position: the open group's old match (-1 when none), its next old
    // slot, and its next and end old child.
    private SlotReader reader;
    private int oldGroup;
    private int oldSlot;
    private int oldCursor;
    private int oldEnd;
    // The table being written: its groups, each group's slots, and the open group.
    private int[] groups;
    private int groupCount;
    private ArrayList<ArrayList<Object>> data;
    private int group;
    // Saved state of the enclosing groups, 8 values a group.
    private long[] stack = new long[64];
    private int depth;
    private final ArrayList<Object> locals = new ArrayList<>();
    // The open nodes, with the child views gathered for each; the first is the root.
    private final ArrayList<View> nodeStack = new ArrayList<>();
    private final ArrayList<ArrayList<View>> childStack = new ArrayList<>();

    public Composer(Context context) {
        this.context = context;
        this.root = new LayoutNode(context);
    }

    /** Composes `content`, called with this composer and its changed flags, into `root`. */
    public final void setContent(Function2 content) {
        this.content = content;
        recompose();
    }

    /** Composes the content again; asked during a pass, it runs once that pass ends. */
    public final void recompose() {
        if (composing) {
            pending = true;
            return;
        }
        do {
            pending = false;
            composing = true;
            Composer previous = current;
            current = this;
            try {
                compose();
            } finally {
                current = previous;
                composing = false;
            }
        } while (pending);
    }

    private void compose() {
        reader = slots.openReader();
        oldGroup = -1;
        oldSlot = 0;
        oldCursor = 0;
        oldEnd = reader.groupCount;
        inserting = false;
        groups = new int[Groups.SIZE * 16];
        groupCount = 0;
        data = new ArrayList<>();
        group = -1;
        depth = 0;
        compositionId = 0;
        locals.clear();
        topRestart = null;
        nodeStack.clear();
        childStack.clear();
        nodeStack.add(root);
        childStack.add(new ArrayList<>());
        try {
            content.invoke(this, 0);
        } finally {
            reader.close();
        }
        root.setChildren(childStack.get(0));
        // Lay each group's slots out from its data anchor, in group order.
        SlotTable table = new SlotTable();
        ArrayList<Object> all = new ArrayList<>();
        for (int g = 0; g < groupCount; ++g) {
            groups[g * Groups.SIZE + 4] = all.size();
            all.addAll(data.get(g));
        }
        table.groups = Arrays.copyOf(groups, groupCount * Groups.SIZE);
        table.size = groupCount;
        table.slots = all.toArray();
        table.slotsSize = all.size();
        slots = table;
        data = null;
        // Content that is one restart group composes again through that group's restart lambda.
        if (topRestart != null && Groups.size(groups, 0) == groupCount) {
            content = topRestart;
        }
    }

    private int newGroup(int key, boolean node, int parent) {
        int g = groupCount++;
        if (groups.length < groupCount * Groups.SIZE) {
            groups = Arrays.copyOf(groups, groups.length * 2);
        }
        groups[g * Groups.SIZE] = key;
        groups[g * Groups.SIZE + 1] = node ? Groups.NODE : 0;
        groups[g * Groups.SIZE + 2] = parent;
        groups[g * Groups.SIZE + 3] = 1;
        data.add(new ArrayList<>());
        return g;
    }

    private void startGroup(int key, boolean node) {
        // The first old sibling left with this key takes the group's place; the old siblings
        // passed over on the way are gone.
        int match = -1;
        if (!inserting) {
            for (int g = oldCursor; g < oldEnd; g += reader.size(g)) {
                if (reader.key(g) == key && reader.isNode(g) == node) {
                    match = g;
                    oldCursor = g + reader.size(g);
                    break;
                }
            }
        }
        if (stack.length < (depth + 1) * 8) {
            stack = Arrays.copyOf(stack, stack.length * 2);
        }
        int at = depth++ * 8;
        stack[at] = oldGroup;
        stack[at + 1] = oldSlot;
        stack[at + 2] = oldCursor;
        stack[at + 3] = oldEnd;
        stack[at + 4] = inserting ? 1 : 0;
        stack[at + 5] = group;
        stack[at + 6] = locals.size();
        stack[at + 7] = compositionId;
        compositionId = Long.rotateLeft(compositionId, 3) ^ key;
        inserting = match < 0;
        oldGroup = match;
        oldSlot = 0;
        oldCursor = match + 1;
        oldEnd = match < 0 ? 0 : match + reader.size(match);
        group = newGroup(key, node, group);
    }

    private void endGroup(boolean node) {
        groups[group * Groups.SIZE + 3] = groupCount - group;
        if (node) {
            View view = nodeStack.remove(nodeStack.size() - 1);
            ArrayList<View> children = childStack.remove(childStack.size() - 1);
            if (view instanceof LayoutNode) {
                ((LayoutNode) view).setChildren(children);
            }
        }
        int at = --depth * 8;
        oldGroup = (int) stack[at];
        oldSlot = (int) stack[at + 1];
        oldCursor = (int) stack[at + 2];
        oldEnd = (int) stack[at + 3];
        inserting = stack[at + 4] != 0;
        group = (int) stack[at + 5];
        int localsSize = (int) stack[at + 6];
        while (locals.size() > localsSize) {
            locals.remove(locals.size() - 1);
        }
        compositionId = stack[at + 7];
    }

    public final void startReplaceableGroup(int key) {
        startGroup(key, false);
    }

    /** Closes the open group; `node` tells that it is a node group, whose children are then set. */
    public final void endReplaceableGroup(boolean node) {
        endGroup(node);
    }

    public final void startRestartGroup(int key) {
        startGroup(key, false);
    }

    /** Closes a restart group; `restart` composes its call again with this composer. */
    public final void endRestartGroup(Function2 restart) {
        boolean first = depth == 1 && group == 0;
        endGroup(false);
        if (first) {
            topRestart = restart;
        }
    }

    public final void startNode() {
        startGroup(NODE_KEY, true);
    }

    /** Makes a LayoutNode the node of the open node group. */
    public final void createNode() {
        createNode(new LayoutNode(context));
    }

    /** Makes `view` the node of the open node group. */
    public final void createNode(View view) {
        data.get(group).add(view);
        nodeStack.add(view);
        childStack.add(new ArrayList<>());
    }

    /** Takes back the node the open group had in the last pass. */
    public final void useNode() {
        View view = (View) reader.slotAt(oldGroup, 0);
        oldSlot = 1;
        data.get(group).add(view);
        nodeStack.add(view);
        childStack.add(new ArrayList<>());
    }

    /** The node of the innermost open node group. */
    public final View currentNode() {
        return nodeStack.get(nodeStack.size() - 1);
    }

    /** Puts the open node among its parent node's children, at its place in the composition. */
    public final void attachNode() {
        childStack.get(childStack.size() - 2).add(currentNode());
    }

    /** The next slot of the open group, as the last pass left it, or EmptyValue.INSTANCE. */
    public final Object rememberedValue() {
        Object value = oldGroup >= 0 && oldSlot < reader.dataCount(oldGroup) ? reader.slotAt(oldGroup, oldSlot++) : EmptyValue.INSTANCE;
        data.get(group).add(value);
        return value;
    }

    /** Replaces the slot `rememberedValue` just read. */
    public final void updateRememberedValue(Object value) {
        ArrayList<Object> own = data.get(group);
        own.set(own.size() - 1, value);
    }

    /** Whether `value` differs from the one this slot held; the slot keeps the new one. */
    public final boolean changed(Object value) {
        Object old = rememberedValue();
        if (!Objects.equals(old, value)) {
            updateRememberedValue(value);
            return true;
        }
        return false;
    }

    /** Every group runs on every pass. */
    public final boolean shouldExecute(int parametersChanged, boolean flags) {
        return true;
    }

    /** Keeps the rest of the open group as the last pass left it: its slots, groups and nodes. */
    public final void skipToGroupEnd() {
        if (oldGroup < 0) {
            return;
        }
        ArrayList<Object> own = data.get(group);
        int count = reader.dataCount(oldGroup);
        for (int i = oldSlot; i < count; ++i) {
            own.add(reader.slotAt(oldGroup, i));
        }
        oldSlot = count;
        copyGroups(oldCursor, oldEnd, group, true);
        oldCursor = oldEnd;
    }

    private void copyGroups(int from, int to, int parent, boolean gather) {
        for (int g = from; g < to; g += reader.size(g)) {
            boolean node = reader.isNode(g);
            int copy = newGroup(reader.key(g), node, parent);
            ArrayList<Object> own = data.get(copy);
            for (int i = 0; i < reader.dataCount(g); ++i) {
                own.add(reader.slotAt(g, i));
            }
            // Nodes directly under the open node join it; deeper ones stay in their own parents.
            if (gather && node) {
                childStack.get(childStack.size() - 1).add((View) reader.get(g));
            }
            copyGroups(g + 1, g + reader.size(g), copy, gather && !node);
            groups[copy * Groups.SIZE + 3] = groupCount - copy;
        }
    }

    /** Provides `value` under `key` to what the open group composes after this. */
    public final void provide(Object key, Object value) {
        locals.add(key);
        locals.add(value);
    }

    /** The value the nearest enclosing group provided under `key`, or null. */
    public final Object consume(Object key) {
        for (int i = locals.size() - 2; i >= 0; i -= 2) {
            if (locals.get(i) == key) {
                return locals.get(i + 1);
            }
        }
        return null;
    }

    /** The composition locals provided around the open group, for a node to keep. */
    public final CompositionContext getCompositionContext() {
        return new CompositionContext(new ArrayList<>(locals));
    }

    /** The nodes of the last finished pass, in group order. */
    public final List nodes() {
        ArrayList list = new ArrayList();
        SlotReader r = slots.openReader();
        try {
            for (int g = 0; g < r.groupCount; ++g) {
                if (r.isNode(g)) {
                    list.add(r.get(g));
                }
            }
        } finally {
            r.close();
        }
        return list;
    }
}
