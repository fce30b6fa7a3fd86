package unnamed;

import kotlin.collections.CollectionsKt;

/**
 * Sizes for lists built from another collection.
 */
public final class ListSizes {
    private ListSizes() {
    }

    /** The source's size when it is a collection, else 10. */
    public static int initialCapacity(Iterable<?> source) {
        return CollectionsKt.collectionSizeOrDefault(source, 10);
    }
}
