package unnamed;

/**
 * How a button is drawn: whether it takes clicks, its corners, and its container and content
 * colors (ARGB in a long).
 */
public final class Layout {
    public final boolean enabled;
    public final Shape shape;
    public final long containerColor;
    public final long contentColor;

    public Layout(boolean enabled, Shape shape, long containerColor, long contentColor) {
        this.enabled = enabled;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
    }
}
