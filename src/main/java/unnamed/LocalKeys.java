package unnamed;

/**
 * The composition locals Theme.draw and Buttons.render provide.
 */
public final class LocalKeys {
    /** The theme's Palette. */
    public static final LocalKey PALETTE = new LocalKey("Palette");
    /** The theme's Shape. */
    public static final LocalKey SHAPE = new LocalKey("Shape");
    /** The color (a Long) for content drawn on a button. */
    public static final LocalKey CONTENT_COLOR = new LocalKey("ContentColor");
}
