package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * What a measure policy measures in: the screen density for dp sizes and the layout direction.
 */
public final class MeasureScope {
    public final float density;
    public final int layoutDirection;

    public MeasureScope(float density, int layoutDirection) {
        this.density = density;
        this.layoutDirection = layoutDirection;
    }

    public final int roundToPx(float dp) {
        return Math.round(dp * density);
    }

    public final MeasureResult layout(int width, int height, Alignment alignment, Function1 placement) {
        return new MeasureResult(this, width, height, alignment, placement);
    }
}
