package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Shared blocks of the layout code. EMPTY is the placement block of a layout with no children.
 */
public final class KeyRegistry implements Function1 {
    public static final KeyRegistry EMPTY = new KeyRegistry();

    @Override
    public final Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}
