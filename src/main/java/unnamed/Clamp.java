package unnamed;

import kotlin.ranges.RangesKt;

/**
 * Coerces values into a range; hands on to kotlin's RangesKt.
 */
public final class Clamp {
    private Clamp() {
    }

    public static int clamp(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static float clampFloat(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }
}
