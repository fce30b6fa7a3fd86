package unnamed;

import java.util.List;

/**
 * Sums of unsigned values.
 */
public final class Sums {
    private Sums() {
    }

    /** The sum of the values, wrapping as unsigned 64-bit arithmetic does. */
    public static long sum(List<ULongValue> values) {
        long sum = 0L;
        for (ULongValue value : values) {
            sum += value.value;
        }
        return sum;
    }
}
