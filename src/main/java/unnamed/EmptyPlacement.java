package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Shared blocks of the layout code. EMPTY is the placement block of a layout with no children.
 */
public final class EmptyPlacement implements Function1 {
    public static final EmptyPlacement EMPTY = new EmptyPlacement();

    @Override
    public final Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}
