package unnamed;

import java.util.Collection;
import kotlin.collections.AbstractList;
import kotlin.jvm.functions.Function1;

/**
 * Immutable list shared by the flat PersistentVector and the TrieVector. Every change returns a
 * new list and leaves this one as it was.
 */
public abstract class PersistentList extends AbstractList {

    /** The list with `element` inserted at `index` (0..size). */
    public abstract PersistentList insert(int index, Object element);

    /** The list with `element` added at the end. */
    public abstract PersistentList append(Object element);

    /** The list with every element of `collection` added at the end, in its order. */
    public abstract PersistentList appendAll(Collection collection);

    /** The list with the element at `index` replaced by `element`. */
    public abstract PersistentList replace(int index, Object element);

    /** The list without the element at `index`. */
    public abstract PersistentList removeAt(int index);

    /** The list without the elements for which `predicate` returns true. */
    public abstract PersistentList removeAllMatching(Function1 predicate);

    /** A builder that starts from this list's elements. */
    public abstract VectorBuilder builder();
}
