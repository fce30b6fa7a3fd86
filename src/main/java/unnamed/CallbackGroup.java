package unnamed;

import kotlin.Unit;

/**
 * Callback of kind 17: the placement block of a layout that sizes itself by its constraints and
 * measures no children, so it places nothing.
 */
public final class CallbackGroup implements Decoder {
    public CallbackGroup(int kind) {
        this.kind = kind;
    }
    public final int kind;

    @Override
    public final Object decode(Object result) {
        return Unit.INSTANCE;
    }
}
