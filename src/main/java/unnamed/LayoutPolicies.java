package unnamed;

/**
 * Measure policies of rows.
 */
public final class LayoutPolicies {
    /** A row whose children are `arrangement` apart and aligned on its height as `alignment` says. */
    public static RowMeasurePolicy rowPolicy(Dp arrangement, Alignment alignment, Composer c, int changed) {
        return new RowMeasurePolicy(arrangement, alignment);
    }
}
