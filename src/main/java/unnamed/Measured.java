package unnamed;

/**
 * A text field's layout as its decoration box sees it: the text's layout and where the inner
 * text field sits in the box (x and y float bits).
 */
public final class Measured {
    public TextLayoutResultHolder holder;
    public long innerOffset;

    /** A position in the decoration box as a position in the inner text field. */
    public long translate(long position) {
        float x = Float.intBitsToFloat((int) (position >> 32)) - Float.intBitsToFloat((int) (innerOffset >> 32));
        float y = Float.intBitsToFloat((int) position) - Float.intBitsToFloat((int) innerOffset);
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
    }
}
