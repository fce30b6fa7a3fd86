package unnamed;

/**
 * A position in a box: x's float bits in the upper 32 bits, y's in the lower.
 */
public final class OffsetBox {
    public final long packed;

    private OffsetBox(long packed) {
        this.packed = packed;
    }

    public static OffsetBox of(long packed) {
        return new OffsetBox(packed);
    }
}
