package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Placement block of kind 17, of a layout that sizes itself by its minimum constraints and
 * measures no children, so it places nothing.
 */
public final class MinSizePlacement implements Function1 {
    public MinSizePlacement(int kind) {
        this.kind = kind;
    }
    public final int kind;

    @Override
    public final Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}
