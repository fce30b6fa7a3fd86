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
        float topStartPx = topStart.toPx(density);
        float topEndPx = topEnd.toPx(density);
        float bottomEndPx = bottomEnd.toPx(density);
        float bottomStartPx = bottomStart.toPx(density);
        return new float[] {topStartPx, topStartPx, topEndPx, topEndPx, bottomEndPx, bottomEndPx, bottomStartPx, bottomStartPx};
    }
}
