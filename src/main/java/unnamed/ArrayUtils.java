package unnamed;

import kotlin.collections.ArraysKt;

/**
 * Array copies and searches; hands on to kotlin's ArraysKt.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /**
     * Copies source[0 until endIndex] to destination, as kotlin's copyInto with defaults: bit 1 (2) of
     * `mask` sets the destination offset to its default 0; the start is always its default 0 (the
     * callers pass 6, which defaults both).
     */
    public static Object[] copyIntoDefault(Object[] source, Object[] destination, int destinationOffset, int endIndex, int mask) {
        return ArraysKt.copyInto(source, destination, (mask & 2) != 0 ? 0 : destinationOffset, 0, endIndex);
    }

    /** Copies source[startIndex until endIndex] to destination from `destinationOffset`. */
    public static Object[] copyInto(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex) {
        return ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }

    /** A new array of source[fromIndex until toIndex]. */
    public static Object[] copyOfRange(Object[] source, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(source, fromIndex, toIndex);
    }

    /** The first index of `element` (by equals, null by identity), or -1. */
    public static int indexOf(Object[] source, Object element) {
        return ArraysKt.indexOf(source, element);
    }
}
