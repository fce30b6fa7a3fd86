/*
 * Holds three Dp sizes, for title, body and caption text, each set once at construction.
 */
package unnamed;

/**
 * The theme's text sizes.
 */
public final class Typography {
    public final Dp title;
    public final Dp body;
    public final Dp caption;

    public Typography(Dp title, Dp body, Dp caption) {
        this.title = title;
        this.body = body;
        this.caption = caption;
    }
}
