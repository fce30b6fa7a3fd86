package unnamed;

/**
 * A boxed unsigned 64-bit value, held in a signed long with the same bits.
 */
public final class ULongValue {
    public final long value;

    private ULongValue(long value) {
        this.value = value;
    }

    public static ULongValue of(long value) {
        return new ULongValue(value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ULongValue && ((ULongValue) other).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return Long.toUnsignedString(value);
    }
}
