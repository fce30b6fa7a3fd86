package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import kotlin.jvm.functions.Function1;

/**
 * Immutable vector of more than 32 elements. Full 32-slot leaves sit in a trie under `root` (the
 * root is a leaf itself when `rootShift` is 0, else each of its children covers
 * 1 << rootShift elements) and the last 1 to 32 elements in `tail`. Every call answers as a
 * flat vector of the same elements would; a change that leaves 32 or fewer returns a
 * PersistentVector.
 */
public final class TrieVector extends PersistentList {
    public final Object[] root;
    public final Object[] tail;
    public final int size;
    public final int rootShift;

    public TrieVector(Object[] root, Object[] tail, int size, int rootShift) {
        this.root = root;
        this.tail = tail;
        this.size = size;
        this.rootShift = rootShift;
    }

    /** How many of `size` elements sit in the trie rather than the tail: a multiple of 32. */
    static int rootSize(int size) {
        return size <= 32 ? 0 : ((size - 1) >>> 5) << 5;
    }

    /**
     * A copy of `node` (a new node for null) with `leaf` placed where the elements from `index`
     * go; `shift` is the node's level, 5 for a node whose children are leaves.
     */
    static Object[] pushTail(Object[] node, int shift, int index, Object[] leaf) {
        Object[] copy = node == null ? new Object[32] : Arrays.copyOf(node, 32);
        int slot = (index >> shift) & 31;
        copy[slot] = shift == 5 ? leaf : pushTail((Object[]) copy[slot], shift - 5, index, leaf);
        return copy;
    }

    private static Object[] replaceIn(Object[] node, int shift, int index, Object element) {
        Object[] copy = Arrays.copyOf(node, 32);
        int slot = (index >> shift) & 31;
        copy[slot] = shift == 0 ? element : replaceIn((Object[]) node[slot], shift - 5, index, element);
        return copy;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public Object get(int index) {
        IndexChecks.checkElementIndex(index, size);
        if (index >= rootSize(size)) {
            return tail[index & 31];
        }
        Object[] node = root;
        for (int shift = rootShift; shift > 0; shift -= 5) {
            node = (Object[]) node[(index >> shift) & 31];
        }
        return node[index & 31];
    }

    @Override
    public PersistentList append(Object element) {
        VectorBuilder builder = builder();
        builder.add(element);
        return builder.build();
    }

    @Override
    public PersistentList appendAll(Collection collection) {
        VectorBuilder builder = builder();
        builder.addAll(collection);
        return builder.build();
    }

    @Override
    public PersistentList insert(int index, Object element) {
        IndexChecks.checkPositionIndex(index, size);
        if (index == size) {
            return append(element);
        }
        ArrayList elements = new ArrayList(this);
        elements.add(index, element);
        return PersistentVector.EMPTY.appendAll(elements);
    }

    @Override
    public PersistentList replace(int index, Object element) {
        IndexChecks.checkElementIndex(index, size);
        int rootSize = rootSize(size);
        if (index >= rootSize) {
            Object[] newTail = Arrays.copyOf(tail, 32);
            newTail[index - rootSize] = element;
            return new TrieVector(root, newTail, size, rootShift);
        }
        return new TrieVector(replaceIn(root, rootShift, index, element), tail, size, rootShift);
    }

    @Override
    public PersistentList removeAt(int index) {
        IndexChecks.checkElementIndex(index, size);
        ArrayList elements = new ArrayList(this);
        elements.remove(index);
        return PersistentVector.EMPTY.appendAll(elements);
    }

    @Override
    public PersistentList removeAllMatching(Function1 predicate) {
        ArrayList kept = new ArrayList();
        for (int i = 0; i < size; i++) {
            Object element = get(i);
            if (!((Boolean) predicate.invoke(element)).booleanValue()) {
                kept.add(element);
            }
        }
        if (kept.size() == size) {
            return this;
        }
        return kept.isEmpty() ? PersistentVector.EMPTY : PersistentVector.EMPTY.appendAll(kept);
    }

    @Override
    public VectorBuilder builder() {
        return new VectorBuilder(this, root, tail, rootShift);
    }
}
