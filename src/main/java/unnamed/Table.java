package unnamed;

/**
 * An open-addressing hash set: one metadata byte a slot (below 0x80 when the slot holds an
 * element), eight to a word, and the elements by slot.
 */
public final class Table {
    public long[] metadata;
    public Object[] elements;
}
