package unnamed;

import kotlin.jvm.functions.Function1;
import java.util.List;

import kotlin.Unit;

/**
 * Placement block of a layout whose `payload` is its measured content: kind 0 holds one Placeable,
 * kind 1 a list of them. Each is placed at the layout's top-left corner.
 */
public final class PlaceableContent implements Function1 {
    public PlaceableContent(int kind) {
        this.kind = kind;
    }
    public Object payload;
    public final int kind;

    @Override
    public final Object invoke(Object result) {
        switch (kind) {
            case 0:
                ((Placeable) payload).placeAt(0, 0);
                return Unit.INSTANCE;
            default:
                for (Object placeable : (List) payload) {
                    ((Placeable) placeable).placeAt(0, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
