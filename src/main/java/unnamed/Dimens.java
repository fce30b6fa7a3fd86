/*
 * Holds shared size and shape constants: uniform sizes built by SizeFactory.uniform, and one
 * stored shape, defaultShape, built by ShapeFactory.create with a zero argument.
 */
package unnamed;

public abstract class Dimens {
    public static final Dp size48 = SizeFactory.uniform(48.0f);
    public static final Dp size28 = SizeFactory.uniform(28.0f);
    public static final Dp size32 = SizeFactory.uniform(32.0f);
    /**
     * These five fields are final but get their values in the static block below, so each must be
     * assigned exactly once there. The three fields above are set by their own initializers, which
     * appear earlier in the file and so run before the block.
     */
    public static final Dp size4;
    public static final Dp size16;
    public static final Dp size20;
    public static final Dp size12;
    public static final Dp size8;

    public static final Shape defaultShape;

    // Several values are created here only for their side effects and are not kept.
    static {
        SizeFactory.perCorner(28.0f, 28.0f, 0.0f, 0.0f);
        size4 = SizeFactory.uniform(4.0f);
        SizeFactory.perCorner(4.0f, 4.0f, 0.0f, 0.0f);
        size16 = SizeFactory.uniform(16.0f);
        SizeFactory.perCorner(0.0f, 16.0f, 16.0f, 0.0f);
        size20 = SizeFactory.uniform(20.0f);
        SizeFactory.perCorner(16.0f, 0.0f, 0.0f, 16.0f);
        SizeFactory.perCorner(16.0f, 16.0f, 0.0f, 0.0f);
        size12 = SizeFactory.uniform(12.0f);
        size8 = SizeFactory.uniform(8.0f);
        ShapeFactory.create(48.0f);
        ShapeFactory.create(28.0f);
        ShapeFactory.create(32.0f);
        ShapeFactory.create(4.0f);
        ShapeFactory.create(16.0f);
        ShapeFactory.create(20.0f);
        ShapeFactory.create(12.0f);
        defaultShape = ShapeFactory.create(0.0f);
        ShapeFactory.create(8.0f);
    }
}
