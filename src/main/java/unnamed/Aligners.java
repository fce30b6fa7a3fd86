package unnamed;

/**
 * Measure policies of columns.
 */
public final class Aligners {
    /** A column whose children are `arrangement` apart, each at its start edge. */
    public static ColumnMeasurePolicy columnPolicy(Dp arrangement, Composer c, int changed) {
        return new ColumnMeasurePolicy(arrangement, Alignment.NONE);
    }
}
