/*
 * Measures in two passes over the children, unweighted then weighted, and then places them left to
 * right in the layout's placement lambda.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;

/**
 * Lays children out in a row from the start edge, `spacing` apart, each placed on the row's height
 * as `alignment` says. Children without a weight (FillConfig) are measured first; the weighted
 * ones then share the width left, and the row then takes its whole maximum width.
 */
public final class RowMeasurePolicy implements MeasurePolicy {
    public final Dp spacing;
    public final Alignment alignment;

    public RowMeasurePolicy(Dp spacing, Alignment alignment) {
        this.spacing = spacing;
        this.alignment = alignment;
    }

    @Override
    public MeasureResult measure(MeasureScope scope, List list, long constraints) {
        int count = list.size();
        int gap = scope.roundToPx(spacing.value);
        int maxWidth = Constraints.maxWidth(constraints);
        int maxHeight = Constraints.maxHeight(constraints);
        boolean bounded = Constraints.hasBoundedWidth(constraints);
        Placeable[] placeables = new Placeable[count];
        // Gaps are reserved up front: three children with a 10px gap start with used = 20.
        int used = Math.max(0, count - 1) * gap;
        float totalWeight = 0.0f;
        for (int i = 0; i < count; ++i) {
            Measurable child = (Measurable) list.get(i);
            if (child.parentData() instanceof FillConfig) {
                totalWeight += ((FillConfig) child.parentData()).weight;
                continue;
            }
            // Each unweighted child may use at most what is still free after earlier children. An
            // unbounded row passes INFINITY instead.
            placeables[i] = child.measure(Constraints.of(0, bounded ? Math.max(0, maxWidth - used) : Constraints.INFINITY, 0, maxHeight));
            used += placeables[i].width;
        }
        if (totalWeight > 0.0f) {
            // In an unbounded row, weighted children get a share of 0.
            int remaining = bounded ? Math.max(0, maxWidth - used) : 0;
            for (int i = 0; i < count; ++i) {
                Measurable child = (Measurable) list.get(i);
                if (placeables[i] == null) {
                    FillConfig fill = (FillConfig) child.parentData();
                    // With remaining 90 and weights 1 and 2, the shares are round(30) = 30 and
                    // round(60) = 60. Rounding can make the shares add up to one more or one less
                    // than remaining.
                    int share = Math.round(remaining * fill.weight / totalWeight);
                    // A fill child's min width equals its share, which forces that exact width.
                    // Otherwise the child may be narrower.
                    placeables[i] = child.measure(Constraints.of(fill.fill ? share : 0, share, 0, maxHeight));
                    used += placeables[i].width;
                }
            }
        }
        int height = Constraints.minHeight(constraints);
        for (Placeable placeable : placeables) {
            height = Math.max(height, placeable.height);
        }
        // A bounded row with weights always takes maxWidth, even when its children use less.
        int width = totalWeight > 0.0f && bounded ? maxWidth : Math.max(used, Constraints.minWidth(constraints));
        int rowHeight = height;
        return scope.layout(width, height, Alignment.NONE, result -> {
            int x = 0;
            for (Placeable placeable : placeables) {
                // In RTL, placeRelative mirrors x against the row width. alignY gives the vertical
                // offset within rowHeight.
                placeable.placeRelative(x, alignment.alignY(placeable.height, rowHeight), width, scope.layoutDirection);
                x += placeable.width + gap;
            }
            return Unit.INSTANCE;
        });
    }
}
