package unnamed;

/**
 * Makes shapes with the same corner size all round.
 */
public final class ShapeFactory {
    public static Shape create(float cornerDp) {
        return SizeFactory.perCorner(cornerDp, cornerDp, cornerDp, cornerDp);
    }
}
