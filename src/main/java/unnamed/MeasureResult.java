package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A measured layout: its size, where its content sits in more space than that, and the block that
 * places its children.
 */
public final class MeasureResult {
    public final MeasureScope scope;
    public final int width;
    public final int height;
    public final Alignment alignment;
    public final Function1 placement;

    public MeasureResult(MeasureScope scope, int width, int height, Alignment alignment, Function1 placement) {
        this.scope = scope;
        this.width = width;
        this.height = height;
        this.alignment = alignment;
        this.placement = placement;
    }

    /** Runs the placement block, which gets this result. */
    public final void placeChildren() {
        placement.invoke(this);
    }
}
