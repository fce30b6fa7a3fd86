package unnamed;

/**
 * A boxed unsigned 16-bit value, held in a signed short with the same bits.
 */
public final class wg1 {
    public final short d;

    private wg1(short d) {
        this.d = d;
    }

    public static wg1 a(short value) {
        return new wg1(value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof wg1 && ((wg1) other).d == d;
    }

    @Override
    public int hashCode() {
        return Short.toUnsignedInt(d);
    }

    @Override
    public String toString() {
        return Integer.toString(Short.toUnsignedInt(d));
    }
}
