/*
 * Appends elements to a backing array that doubles whenever it is full.
 */
package unnamed;

import java.util.Arrays;

/**
 * A growable array: `content` holds `size` elements from index 0.
 */
public final class MutableVector {
    public Object[] content;
    public int size;

    public MutableVector(Object[] content) {
        this.content = content;
    }

    public boolean add(Object element) {
        if (size == content.length) {
            // The max with 1 lets a zero-length array grow: 0 becomes 1, then 2, then 4.
            content = Arrays.copyOf(content, Math.max(size * 2, 1));
        }
        content[size++] = element;
        return true;
    }
}
