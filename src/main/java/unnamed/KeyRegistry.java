package unnamed;

import kotlin.Unit;

/**
 * Shared blocks of the layout code. EMPTY is the placement block of a layout with no children.
 */
public final class KeyRegistry implements Decoder {
    public static final KeyRegistry EMPTY = new KeyRegistry();

    @Override
    public final Object decode(Object result) {
        return Unit.INSTANCE;
    }
}
