package unnamed;

/**
 * Index checks for lists: both throw IndexOutOfBoundsException.
 */
public final class IndexChecks {
    private IndexChecks() {
    }

    /** Checks that `index` names an element (0 until size). */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    /** Checks that `index` is a position between elements (0..size). */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }
}
