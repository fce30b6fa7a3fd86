/*
 * Walks `array` in both directions, with `index` as a cursor that sits between elements, so
 * forward reads stop at `size` and backward reads stop at 0. Each mutating call throws. `array` is
 * left null by the constructor and must be set before next or previous is called.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Read-only list iterator over the first `size` slots of `array`, starting at `index`. Kind 0
 * (the only one) reads a flat vector's backing array.
 */
public final class ElementIterator implements ListIterator {
    public int index;
    public final int size;
    public final int kind;
    public Object[] array;

    public ElementIterator(int index, int size, int kind) {
        this.index = index;
        this.size = size;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index < size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Reads and then advances: at index 2, next returns array[2] and leaves index at 3, so
        // nextIndex and previousIndex stay one apart.
        return array[index++];
    }

    @Override
    public boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Steps back before reading, so next followed by previous returns the same element twice.
        return array[--index];
    }

    @Override
    public int nextIndex() {
        return index;
    }

    @Override
    public int previousIndex() {
        return index - 1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
