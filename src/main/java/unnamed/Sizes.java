package unnamed;

/**
 * Converts packed sizes.
 */
public final class Sizes {
    private Sizes() {
    }

    /** An int size (width and height as ints, width in the upper 32 bits) as a float size (their float bits). */
    public static long toSize(long intSize) {
        float width = (int) (intSize >> 32);
        float height = (int) intSize;
        return (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xFFFFFFFFL;
    }
}
