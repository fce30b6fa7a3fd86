package unnamed;

/**
 * Where content sits inside a larger space, as a bias on each axis: -1 the start or top, 0 the
 * centre, 1 the end or bottom. NONE keeps content at the top-left corner.
 */
public final class Alignment {
    public static final Alignment NONE = new Alignment(-1.0f, -1.0f);
    public final float horizontal;
    public final float vertical;

    public Alignment(float horizontal, float vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    /** The x offset of `size` inside `space`. */
    public final int alignX(int size, int space) {
        return Math.round((space - size) / 2.0f * (1.0f + horizontal));
    }

    /** The y offset of `size` inside `space`. */
    public final int alignY(int size, int space) {
        return Math.round((space - size) / 2.0f * (1.0f + vertical));
    }
}
