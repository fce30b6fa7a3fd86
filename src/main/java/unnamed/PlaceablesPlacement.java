package unnamed;

import kotlin.jvm.functions.Function1;
import java.util.List;

import kotlin.Unit;

/**
 * Placement block over a list of placeables, all at the layout's corner: kind 0 at the top-left,
 * kind 2 at the top of the start edge (the right one in RTL).
 */
public final class PlaceablesPlacement implements Function1 {
    public PlaceablesPlacement(int kind) {
        this.kind = kind;
    }
    public List placeables;
    public final int kind;

    @Override
    public final Object invoke(Object measureResult) {
        MeasureResult result = (MeasureResult) measureResult;
        for (Object o : placeables) {
            Placeable placeable = (Placeable) o;
            switch (kind) {
                case 0:
                    placeable.placeAt(0, 0);
                    break;
                default:
                    placeable.placeRelative(0, 0, result.width, result.scope.layoutDirection);
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
