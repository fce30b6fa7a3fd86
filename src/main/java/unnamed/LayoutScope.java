package unnamed;

/**
 * What a text layout is measured in: the density and the layout direction (View.LAYOUT_DIRECTION_*).
 */
public final class LayoutScope {
    public Density density;
    public int layoutDirection;

    public int getLayoutDirection() {
        return layoutDirection;
    }
}
