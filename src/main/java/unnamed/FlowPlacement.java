package unnamed;

import kotlin.jvm.functions.Function1;
import java.util.List;

import kotlin.Unit;

/**
 * Placement block of the wrapping layout (kind 0): each line's placeables go from the start edge,
 * 8 dp apart, at the top offset of their line. `lines` and `lineOffsets` both hold the first
 * line first.
 */
public final class FlowPlacement implements Function1 {
    public FlowPlacement(int kind) {
        this.kind = kind;
    }
    public List lines;
    public MeasureScope scope;
    public int width;
    public List lineOffsets;
    public final int kind;

    @Override
    public final Object invoke(Object result) {
        int gap = scope.roundToPx(8.0f);
        int count = lines.size();
        for (int i = 0; i < count; ++i) {
            List line = (List) lines.get(i);
            int y = (Integer) lineOffsets.get(i);
            int x = 0;
            for (Object o : line) {
                Placeable placeable = (Placeable) o;
                placeable.placeRelative(x, y, width, scope.layoutDirection);
                x += placeable.width + gap;
            }
        }
        return Unit.INSTANCE;
    }
}
