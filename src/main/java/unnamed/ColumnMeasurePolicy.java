package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Lays children out in a column from the top, `spacing` apart, each placed across the column's
 * width as `alignment` says. The column is as wide as its widest child and as tall as its children
 * with their gaps, at least its minimum constraints.
 */
public final class ColumnMeasurePolicy implements MeasurePolicy {
    public final Dp spacing;
    public final Alignment alignment;

    public ColumnMeasurePolicy(Dp spacing, Alignment alignment) {
        this.spacing = spacing;
        this.alignment = alignment;
    }

    @Override
    public MeasureResult measure(MeasureScope scope, List list, long constraints) {
        int count = list.size();
        int gap = scope.roundToPx(spacing.value);
        int maxHeight = Constraints.maxHeight(constraints);
        boolean bounded = Constraints.hasBoundedHeight(constraints);
        ArrayList<Placeable> placeables = new ArrayList<>(count);
        int width = Constraints.minWidth(constraints);
        int used = Math.max(0, count - 1) * gap;
        for (int i = 0; i < count; ++i) {
            Placeable placeable = ((Measurable) list.get(i)).measure(
                    Constraints.of(0, Constraints.maxWidth(constraints), 0, bounded ? Math.max(0, maxHeight - used) : Constraints.INFINITY));
            placeables.add(placeable);
            width = Math.max(width, placeable.width);
            used += placeable.height;
        }
        int height = Math.max(used, Constraints.minHeight(constraints));
        int columnWidth = width;
        return scope.layout(width, height, Alignment.NONE, result -> {
            int y = 0;
            for (Placeable placeable : placeables) {
                placeable.placeRelative(alignment.alignX(placeable.width, columnWidth), y, columnWidth, scope.layoutDirection);
                y += placeable.height + gap;
            }
            return Unit.INSTANCE;
        });
    }
}
