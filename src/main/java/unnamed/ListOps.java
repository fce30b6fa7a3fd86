package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * List helpers; hands on to kotlin's CollectionsKt.
 */
public final class ListOps {
    private ListOps() {
    }

    /** The elements of `list` at `indices`, in the order of `indices`. */
    public static List toList(Iterable<Integer> indices, List list) {
        return CollectionsKt.slice(list, indices);
    }
}
