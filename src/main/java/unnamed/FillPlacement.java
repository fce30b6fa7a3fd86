package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Placement block of kind 25, of a layout that fills its bounded constraints without children,
 * so it places nothing.
 */
public final class FillPlacement implements Function1 {
    public FillPlacement(int kind) {
        this.kind = kind;
    }
    public final int kind;

    @Override
    public final Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}
