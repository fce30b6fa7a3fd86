package unnamed;

import android.view.View;

/**
 * A measured child view with its size, waiting to be placed by its parent's placement block.
 */
public final class Placeable {
    public final View view;
    public final int width;
    public final int height;

    public Placeable(View view, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }

    public final void placeAt(int x, int y) {
        view.layout(x, y, x + width, y + height);
    }

    /** Places at `x` from the start edge: the left one, or the right one of `parentWidth` in RTL. */
    public final void placeRelative(int x, int y, int parentWidth, int layoutDirection) {
        placeAt(layoutDirection == View.LAYOUT_DIRECTION_RTL ? parentWidth - width - x : x, y);
    }
}
