package unnamed;

import android.view.View;

/**
 * The size range a layout may take, packed in a long: minimum and maximum width, then minimum and
 * maximum height, 16 bits each. A maximum of 0xFFFF stands for an unbounded axis.
 */
public final class Constraints {
    public static final int INFINITY = Integer.MAX_VALUE;

    private static final int UNBOUNDED = 0xFFFF;

    public static long of(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return pack(minWidth) | pack(maxWidth) << 16 | pack(minHeight) << 32 | pack(maxHeight) << 48;
    }

    private static long pack(int size) {
        return size == INFINITY ? UNBOUNDED : size & 0xFFFFL;
    }

    private static int unpack(long constraints, int shift) {
        int size = (int) (constraints >>> shift & 0xFFFF);
        return size == UNBOUNDED ? INFINITY : size;
    }

    public static int minWidth(long constraints) {
        return unpack(constraints, 0);
    }

    public static int maxWidth(long constraints) {
        return unpack(constraints, 16);
    }

    public static int minHeight(long constraints) {
        return unpack(constraints, 32);
    }

    public static int maxHeight(long constraints) {
        return unpack(constraints, 48);
    }

    public static boolean hasBoundedWidth(long constraints) {
        return maxWidth(constraints) != INFINITY;
    }

    public static boolean hasBoundedHeight(long constraints) {
        return maxHeight(constraints) != INFINITY;
    }

    /** The constraints a parent's measure specs give: EXACTLY fixes the size, AT_MOST caps it. */
    public static long fromMeasureSpecs(int widthSpec, int heightSpec) {
        return of(specMin(widthSpec), specMax(widthSpec), specMin(heightSpec), specMax(heightSpec));
    }

    private static int specMin(int spec) {
        return View.MeasureSpec.getMode(spec) == View.MeasureSpec.EXACTLY ? View.MeasureSpec.getSize(spec) : 0;
    }

    private static int specMax(int spec) {
        return View.MeasureSpec.getMode(spec) == View.MeasureSpec.UNSPECIFIED ? INFINITY : View.MeasureSpec.getSize(spec);
    }

    /** The constraints left inside `dw` by `dh` pixels of padding. */
    public static long inset(long constraints, int dw, int dh) {
        int maxWidth = maxWidth(constraints);
        int maxHeight = maxHeight(constraints);
        return of(Math.max(0, minWidth(constraints) - dw), maxWidth == INFINITY ? INFINITY : Math.max(0, maxWidth - dw),
                Math.max(0, minHeight(constraints) - dh), maxHeight == INFINITY ? INFINITY : Math.max(0, maxHeight - dh));
    }

    /**
     * The measure spec for a child view on one axis between `min` and `max`: a fixed layout-param
     * size is kept within the range, MATCH_PARENT takes a bounded maximum, anything else may grow up
     * to the maximum.
     */
    public static int childSpec(int wanted, int min, int max) {
        if (wanted >= 0) {
            return View.MeasureSpec.makeMeasureSpec(Math.min(Math.max(wanted, min), max), View.MeasureSpec.EXACTLY);
        }
        if (max != INFINITY && (wanted == -1 || min == max)) {
            return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY);
        }
        return max == INFINITY ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED) : View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST);
    }
}
