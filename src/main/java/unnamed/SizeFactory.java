package unnamed;

/**
 * Makes the theme's sizes: one size, or a shape from four corner sizes in dp.
 */
public final class SizeFactory {
    public static Dp uniform(float dp) {
        return new Dp(dp);
    }

    public static Shape perCorner(float topStart, float topEnd, float bottomEnd, float bottomStart) {
        return new Shape(uniform(topStart), uniform(topEnd), uniform(bottomEnd), uniform(bottomStart));
    }
}
