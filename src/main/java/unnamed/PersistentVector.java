/*
 * An immutable list whose elements sit in one flat array. Every change copies into a fresh array
 * and returns a new list, so an existing instance never changes. The operations keep the array at
 * 32 elements or fewer. Growth beyond that goes to TrieVector, which gets the full 32-element
 * array plus a new 32-slot tail array holding the overflow. EMPTY is returned whenever a removal
 * leaves nothing.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;
import kotlin.jvm.functions.Function1;

public final class PersistentVector extends PersistentList {
    public static final PersistentVector EMPTY = new PersistentVector(new Object[0]);
    public final Object[] elements;

    public PersistentVector(Object[] elements) {
        this.elements = elements;
    }

    @Override
    public final int getSize() {
        return this.elements.length;
    }

    @Override
    public final PersistentList insert(int index, Object element) {
        Object[] source = this.elements;
        IndexChecks.checkPositionIndex(index, source.length);
        if (index == source.length) {
            return append(element);
        }
        // Below 32 elements the new array is one longer: the prefix before index is copied, the
        // suffix shifts one place right, and the new element fills the gap.
        if (source.length < 32) {
            Object[] copy = new Object[source.length + 1];
            ArrayUtils.copyIntoDefault(source, copy, 0, index, 6);
            ArrayUtils.copyInto(source, copy, index + 1, index, source.length);
            copy[index] = element;
            return new PersistentVector(copy);
        }
        // At 32 elements the array stays 32 long. Elements from index to 30 shift right, and the
        // old last element moves to the tail. Example: inserting at 5 moves elements 5..30 to
        // 6..31, puts the old element 31 in tail[0], and gives a size of 33.
        Object[] copy = Arrays.copyOf(source, source.length);
        ArrayUtils.copyInto(source, copy, index + 1, index, source.length - 1);
        copy[index] = element;
        Object[] tail = new Object[32];
        tail[0] = source[31];
        return new TrieVector(copy, tail, source.length + 1, 0);
    }

    @Override
    public final PersistentList append(Object element) {
        Object[] source = this.elements;
        if (source.length < 32) {
            Object[] copy = Arrays.copyOf(source, source.length + 1);
            copy[source.length] = element;
            return new PersistentVector(copy);
        }
        // The full array is passed on without copying; the new element starts the tail, and the
        // size becomes 33.
        Object[] tail = new Object[32];
        tail[0] = element;
        return new TrieVector(source, tail, source.length + 1, 0);
    }

    @Override
    public final PersistentList appendAll(Collection collection) {
        Object[] source = this.elements;
        // A flat array is kept only when the combined size fits in 32. The copy is filled from the
        // iterator, so the collection must yield exactly as many elements as its size reports.
        if (collection.size() + source.length <= 32) {
            Object[] copy = Arrays.copyOf(source, collection.size() + source.length);
            int length = source.length;
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                copy[length] = it.next();
                length++;
            }
            return new PersistentVector(copy);
        }
        // Larger results go through a builder started from this list's array.
        VectorBuilder builder = builder();
        builder.addAll(collection);
        return builder.build();
    }

    @Override
    public final VectorBuilder builder() {
        return new VectorBuilder(this, null, this.elements, 0);
    }

    @Override
    public final PersistentList removeAllMatching(Function1 predicate) {
        Object[] source = this.elements;
        // The array is copied only at the first match, and from then on length counts the
        // survivors in the copy. Example: [a, b, c, d] with b matching copies at i = 1 with length
        // 1, then writes c and d to slots 1 and 2, giving [a, c, d].
        Object[] copy = source;
        int length = source.length;
        boolean copied = false;
        for (int i = 0; i < source.length; i++) {
            Object element = source[i];
            if (((Boolean) predicate.invoke(element)).booleanValue()) {
                if (!copied) {
                    copy = Arrays.copyOf(source, source.length);
                    length = i;
                    copied = true;
                }
            } else if (copied) {
                copy[length] = element;
                length++;
            }
        }
        // When nothing matches, this same instance is returned; when everything matches, EMPTY is
        // returned.
        if (length != source.length) {
            return length == 0 ? EMPTY : new PersistentVector(ArrayUtils.copyOfRange(copy, 0, length));
        }
        return this;
    }

    @Override
    public final PersistentList removeAt(int index) {
        Object[] source = this.elements;
        IndexChecks.checkElementIndex(index, source.length);
        if (source.length == 1) {
            return EMPTY;
        }
        // The copy is cut to size - 1, and the part after index slides left over it; for [a, b,
        // c], removing 0 turns [a, b] into [b, c].
        Object[] copy = Arrays.copyOf(source, source.length - 1);
        ArrayUtils.copyInto(source, copy, index, index + 1, source.length);
        return new PersistentVector(copy);
    }

    @Override
    public final Object get(int index) {
        Object[] source = this.elements;
        IndexChecks.checkElementIndex(index, source.length);
        return source[index];
    }

    @Override
    public final PersistentList replace(int index, Object element) {
        Object[] source = this.elements;
        IndexChecks.checkElementIndex(index, source.length);
        Object[] copy = Arrays.copyOf(source, source.length);
        copy[index] = element;
        return new PersistentVector(copy);
    }

    @Override
    public final int indexOf(Object element) {
        return ArrayUtils.indexOf(this.elements, element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        Object[] source = this.elements;
        // The scan runs from the end. A null element is matched by identity; otherwise the given
        // element's equals is called on each stored value. An empty array returns -1 without
        // entering either loop.
        if (element == null) {
            int index = source.length - 1;
            if (index >= 0) {
                while (true) {
                    int next = index - 1;
                    if (source[index] != null) {
                        index = next;
                        if (next < 0) {
                            return -1;
                        }
                    } else {
                        return index;
                    }
                }
            }
        } else {
            int index = source.length - 1;
            if (index >= 0) {
                while (true) {
                    int next = index - 1;
                    if (!element.equals(source[index])) {
                        index = next;
                        if (next < 0) {
                            return -1;
                        }
                    } else {
                        return index;
                    }
                }
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator(int index) {
        Object[] source = this.elements;
        // The index may equal the size, which puts the cursor after the last element.
        IndexChecks.checkPositionIndex(index, source.length);
        ElementIterator iterator = new ElementIterator(index, source.length, 0);
        iterator.array = source;
        VarHandle.storeStoreFence();
        return iterator;
    }
}
