package unnamed;

/**
 * Reads the groups and slots of a SlotTable until it is closed.
 */
public final class SlotReader {
    public final SlotTable table;
    public final int[] groups;
    public final int groupCount;
    public final Object[] slots;
    public final int slotsSize;
    public boolean closed;

    public SlotReader(SlotTable table) {
        this.table = table;
        this.groups = table.groups;
        this.groupCount = table.size;
        this.slots = table.slots;
        this.slotsSize = table.slotsSize;
    }

    public final int key(int group) {
        return Groups.key(groups, group);
    }

    public final int size(int group) {
        return Groups.size(groups, group);
    }

    public final boolean isNode(int group) {
        return Groups.isNode(groups, group);
    }

    /** The node of a node group, null for any other group. */
    public final Object get(int group) {
        return isNode(group) ? slots[Groups.dataAnchor(groups, group)] : null;
    }

    /** The number of data slots of `group`. */
    public final int dataCount(int group) {
        int end = group + 1 < groupCount ? Groups.dataAnchor(groups, group + 1) : slotsSize;
        return end - Groups.dataAnchor(groups, group);
    }

    public final Object slotAt(int group, int index) {
        return slots[Groups.dataAnchor(groups, group) + index];
    }

    public final void close() {
        if (!closed) {
            closed = true;
            --table.readers;
        }
    }
}
