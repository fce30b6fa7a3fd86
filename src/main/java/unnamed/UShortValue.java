package unnamed;

/**
 * A boxed unsigned 16-bit value, held in a signed short with the same bits.
 */
public final class UShortValue {
    public final short value;

    private UShortValue(short value) {
        this.value = value;
    }

    public static UShortValue of(short value) {
        return new UShortValue(value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UShortValue && ((UShortValue) other).value == value;
    }

    @Override
    public int hashCode() {
        return Short.toUnsignedInt(value);
    }

    @Override
    public String toString() {
        return Integer.toString(Short.toUnsignedInt(value));
    }
}
