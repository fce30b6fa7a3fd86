package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Placement block of kind 2: its layout measured no children, so there is nothing to place.
 */
public final class PlacementBlock implements Function1 {
    public PlacementBlock(int kind) {
        this.kind = kind;
    }
    public final int kind;

    @Override
    public final Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}
