package unnamed;

/**
 * Makes rectangles from packed values.
 */
public final class Rects {
    private Rects() {
    }

    /** The rectangle at `offset` (x and y float bits) of `size` (width and height float bits). */
    public static Bounds of(long offset, long size) {
        float left = Float.intBitsToFloat((int) (offset >> 32));
        float top = Float.intBitsToFloat((int) offset);
        return new Bounds(left, top, left + Float.intBitsToFloat((int) (size >> 32)), top + Float.intBitsToFloat((int) size));
    }
}
