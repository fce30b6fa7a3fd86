package unnamed;

/**
 * A packed pair of 32-bit values in a box, e.g. a container's size (width in the upper half).
 */
public final class Offset {
    public final long packed;

    public Offset(long packed) {
        this.packed = packed;
    }

    /** Whether `value` is the unspecified value `unspecified`. */
    public static boolean isUnspecified(long value, long unspecified) {
        return value == unspecified;
    }
}
