package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Callback of kind 17: the placement block of a layout that sizes itself by its constraints and
 * measures no children, so it places nothing.
 */
public final class CallbackGroup implements Function1 {
    public CallbackGroup(int kind) {
        this.kind = kind;
    }
    public final int kind;

    @Override
    public final Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}
