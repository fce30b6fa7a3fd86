package unnamed;

/**
 * A finished composition: its groups in order (see Groups for their five ints each, a parent
 * before its children) and the data slots of each group, which run from its data anchor to the
 * next group's.
 */
public final class SlotTable {
    public int[] groups = new int[0];
    public int size;
    public Object[] slots = new Object[0];
    public int slotsSize;
    public int readers;

    public final SlotReader openReader() {
        ++readers;
        return new SlotReader(this);
    }
}
