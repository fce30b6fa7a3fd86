package unnamed;

/**
 * A boxed unsigned byte, held in a signed byte with the same bits.
 */
public final class UByteValue {
    public byte value;

    @Override
    public boolean equals(Object other) {
        return other instanceof UByteValue && ((UByteValue) other).value == value;
    }

    @Override
    public int hashCode() {
        return Byte.toUnsignedInt(value);
    }

    @Override
    public String toString() {
        return Integer.toString(Byte.toUnsignedInt(value));
    }
}
