package unnamed;

/**
 * A range of text offsets, packed into one long: the start in the upper 32 bits, the end in the
 * lower 32 bits. The start may lie after the end (a selection made backwards).
 */
public final class TextRange {
    public final long packedValue;

    public TextRange(long packedValue) {
        this.packedValue = packedValue;
    }

    public static long pack(int start, int end) {
        return ((long) start << 32) | (end & 0xFFFFFFFFL);
    }

    public static int getStart(long packedValue) {
        return (int) (packedValue >> 32);
    }

    public static int getEnd(long packedValue) {
        return (int) packedValue;
    }

    public static int getMin(long packedValue) {
        return Math.min(getStart(packedValue), getEnd(packedValue));
    }

    public static int getMax(long packedValue) {
        return Math.max(getStart(packedValue), getEnd(packedValue));
    }

    public static boolean rangesEqual(long first, long second) {
        return first == second;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextRange && ((TextRange) other).packedValue == packedValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packedValue);
    }

    @Override
    public String toString() {
        return "TextRange(" + getStart(packedValue) + ", " + getEnd(packedValue) + ")";
    }
}
