package unnamed;

/**
 * A rounded rectangle given by its four corner sizes: top-start, top-end, bottom-end, bottom-start.
 */
public final class Shape {
    public final Dp topStart;
    public final Dp topEnd;
    public final Dp bottomEnd;
    public final Dp bottomStart;

    public Shape(Dp topStart, Dp topEnd, Dp bottomEnd, Dp bottomStart) {
        this.topStart = topStart;
        this.topEnd = topEnd;
        this.bottomEnd = bottomEnd;
        this.bottomStart = bottomStart;
    }

    /** The corner radii in pixels as GradientDrawable.setCornerRadii takes them (x and y, clockwise from top-left). */
    public final float[] radii(float density) {
        float a = topStart.toPx(density);
        float b = topEnd.toPx(density);
        float c = bottomEnd.toPx(density);
        float d = bottomStart.toPx(density);
        return new float[] {a, a, b, b, c, c, d, d};
    }
}
