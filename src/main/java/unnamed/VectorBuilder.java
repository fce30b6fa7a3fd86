package unnamed;

import java.util.Arrays;
import java.util.Collection;

/**
 * Adds elements to a copy of a PersistentList: starts from `vector`'s trie (`root`, null for a
 * flat vector), `tail` and `rootShift`, and builds a flat PersistentVector for 32 elements or
 * fewer, else a TrieVector. Arrays it shares with a list are copied before they change.
 */
public final class VectorBuilder {
    public final PersistentList vector;
    public Object[] root;
    public Object[] tail;
    public int rootShift;
    public int size;
    private boolean ownsTail;

    public VectorBuilder(PersistentList vector, Object[] root, Object[] tail, int rootShift) {
        this.vector = vector;
        this.root = root;
        this.tail = tail;
        this.rootShift = rootShift;
        this.size = vector.size();
    }

    public boolean add(Object element) {
        int rootSize = TrieVector.rootSize(size);
        int tailSize = size - rootSize;
        if (tailSize < 32) {
            if (!ownsTail) {
                tail = Arrays.copyOf(tail, 32);
                ownsTail = true;
            }
            tail[tailSize] = element;
        } else {
            // The full tail becomes a leaf: the root itself at first, then a child of a growing trie.
            if (root == null) {
                root = tail;
            } else if (rootSize >> 5 == 1 << rootShift) {
                Object[] newRoot = new Object[32];
                newRoot[0] = root;
                rootShift += 5;
                root = TrieVector.pushTail(newRoot, rootShift, rootSize, tail);
            } else {
                root = TrieVector.pushTail(root, rootShift, rootSize, tail);
            }
            tail = new Object[32];
            tail[0] = element;
            ownsTail = true;
        }
        size++;
        return true;
    }

    public boolean addAll(Collection collection) {
        for (Object element : collection) {
            add(element);
        }
        return !collection.isEmpty();
    }

    /** The built list; the starting list itself when nothing was added. */
    public PersistentList build() {
        if (size == vector.size()) {
            return vector;
        }
        ownsTail = false;
        if (root == null) {
            return new PersistentVector(Arrays.copyOf(tail, size));
        }
        return new TrieVector(root, tail, size, rootShift);
    }
}
