/*
 * Implements several layout measure policies in one class, chosen by the integer kind given to the
 * constructor. The six named constants cover kinds 0 to 5, and any other kind falls through to a
 * wrapping flow layout. Every branch ends in measureScope.layout with a width, a height and a
 * placement object that holds the measured children. The wrapping branch keeps its running totals
 * in SizeAccumulator objects that flushLine mutates, so the loop and flushLine must share the same
 * instances.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.List;

public final class MeasurePolicyKind implements MeasurePolicy {
    public static final MeasurePolicyKind ROW = new MeasurePolicyKind(0);
    public static final MeasurePolicyKind COLUMN = new MeasurePolicyKind(1);
    public static final MeasurePolicyKind BOX = new MeasurePolicyKind(2);
    public static final MeasurePolicyKind FLOW_ROW = new MeasurePolicyKind(3);
    /**
     * Shared by every kind-3 result, since that branch measures no children and has no per-call
     * data to hold.
     */
    public static final PlacementBlock INTRINSIC = new PlacementBlock(2);
    public static final MeasurePolicyKind FLOW_COLUMN = new MeasurePolicyKind(4);
    public static final MeasurePolicyKind WRAP_FLOW = new MeasurePolicyKind(5);
    public final int kind;
    public MeasurePolicyKind(int kind) {
        this.kind = kind;
    }
    @Override
    public final MeasureResult measure(MeasureScope measureScope, List list, long constraints) {
        switch (this.kind) {
            case 0: {
                ArrayList placeables = new ArrayList(list.size());
                int n = list.size();
                int width = 0;
                int height = 0;
                int i = 0;
                while (i < n) {
                    Placeable placeable = ((Measurable) list.get(i)).measure(constraints);
                    width = Math.max(width, placeable.width);
                    height = Math.max(height, placeable.height);
                    placeables.add(placeable);
                    ++i;
                }
                // With no children the loop leaves the size at 0 by 0, so this branch falls back
                // to the minimum constraints instead. Kind 4 has no such step and reports 0 by 0.
                if (list.isEmpty()) {
                    width = Constraints.minWidth(constraints);
                    height = Constraints.minHeight(constraints);
                }
                PlaceablesPlacement placement = new PlaceablesPlacement(0);
                placement.placeables = placeables;
                // Keeps the write to placeables ordered before any later store that hands the
                // placement object on.
                VarHandle.storeStoreFence();
                return measureScope.layout(width, height, Alignment.NONE, placement);
            }
            case 1: {
                if (list.size() == 0) {
                    return measureScope.layout(0, 0, Alignment.NONE, EmptyPlacement.EMPTY);
                }
                // A single child is stored directly in a kind-0 PlaceableContent, and two or more
                // go as a list in a kind-1 one, so payload holds either a Placeable or a list
                // depending on the kind.
                if (list.size() != 1) {
                    ArrayList placeables = new ArrayList(list.size());
                    int n = list.size();
                    int width = 0;
                    int height = 0;
                    int i = 0;
                    while (i < n) {
                        Placeable placeable = ((Measurable) list.get(i)).measure(constraints);
                        width = Math.max(width, placeable.width);
                        height = Math.max(height, placeable.height);
                        placeables.add(placeable);
                        ++i;
                    }
                    PlaceableContent content = new PlaceableContent(1);
                    content.payload = placeables;
                    VarHandle.storeStoreFence();
                    return measureScope.layout(width, height, Alignment.NONE, content);
                }
                Placeable placeable = ((Measurable) list.get(0)).measure(constraints);
                int width = placeable.width;
                int height = placeable.height;
                PlaceableContent content = new PlaceableContent(0);
                content.payload = placeable;
                VarHandle.storeStoreFence();
                return measureScope.layout(width, height, Alignment.NONE, content);
            }
            case 2:
                // Takes the minimum size without measuring any child, so the children play no part
                // in sizing.
                return measureScope.layout(Constraints.minWidth(constraints), Constraints.minHeight(constraints), Alignment.NONE, new MinSizePlacement(17));
            case 3:
                return measureScope.layout(Constraints.maxWidth(constraints), Constraints.maxHeight(constraints), Alignment.NONE, INTRINSIC);
            case 4: {
                ArrayList placeables = new ArrayList(list.size());
                int n = list.size();
                int width = 0;
                int height = 0;
                for (int i = 0; i < n; ++i) {
                    Placeable placeable = ((Measurable) list.get(i)).measure(constraints);
                    width = Math.max(width, placeable.width);
                    height = Math.max(height, placeable.height);
                    placeables.add(placeable);
                }
                PlaceablesPlacement placement = new PlaceablesPlacement(2);
                placement.placeables = placeables;
                VarHandle.storeStoreFence();
                return measureScope.layout(width, height, Alignment.NONE, placement);
            }
            case 5:
                // An unbounded dimension reports 0 rather than its maximum; for example, a bounded
                // width of 300 with an unbounded height yields 300 by 0.
                return measureScope.layout(Constraints.hasBoundedWidth(constraints) ? Constraints.maxWidth(constraints) : 0, Constraints.hasBoundedHeight(constraints) ? Constraints.maxHeight(constraints) : 0, Alignment.NONE, new FillPlacement(25));
            default:
                break;
        }
        // Wraps children into lines. Each line grows left to right with an 8 dp gap until the next
        // child would pass maxWidth, and flushLine stacks the lines with a 12 dp gap between them.
        ArrayList lines = new ArrayList();
        ArrayList lineHeights = new ArrayList();
        ArrayList lineOffsets = new ArrayList();
        SizeAccumulator widest = new SizeAccumulator();
        SizeAccumulator totalHeight = new SizeAccumulator();
        ArrayList lineItems = new ArrayList();
        SizeAccumulator lineWidth = new SizeAccumulator();
        SizeAccumulator lineHeight = new SizeAccumulator();
        int n = list.size();
        for (int i = 0; i < n; ++i) {
            Placeable placeable = ((Measurable) list.get(i)).measure(constraints);
            // The gap counts in the overflow test, but an empty line never breaks, so a child
            // wider than maxWidth sits alone on its own line. Example with maxWidth 100 and an 8
            // px gap: widths 40, 40 and 30 give a line width of 40, then 40+8+40 = 88, which fits,
            // then 88+8+30 = 126, which does not, so the third child starts line two.
            if (!lineItems.isEmpty() && lineWidth.value + measureScope.roundToPx(8.0f) + placeable.width > Constraints.maxWidth(constraints)) {
                MeasurePolicyKind.flushLine(lines, totalHeight, measureScope, lineItems, lineHeights, lineHeight, lineOffsets, widest, lineWidth);
            }
            if (!lineItems.isEmpty()) {
                lineWidth.value += measureScope.roundToPx(8.0f);
            }
            lineItems.add(placeable);
            lineWidth.value += placeable.width;
            lineHeight.value = Math.max(lineHeight.value, placeable.height);
        }
        // Closes the last line, which the loop leaves open; with no children nothing is flushed
        // and both totals stay 0.
        if (!lineItems.isEmpty()) {
            MeasurePolicyKind.flushLine(lines, totalHeight, measureScope, lineItems, lineHeights, lineHeight, lineOffsets, widest, lineWidth);
        }
        // The result is the widest line and the stacked height, each raised to the minimum
        // constraint but not lowered to the maximum. In the example above the width is 88.
        int width = Math.max(widest.value, Constraints.minWidth(constraints));
        int height = Math.max(totalHeight.value, Constraints.minHeight(constraints));
        FlowPlacement placement = new FlowPlacement(0);
        placement.lines = lines;
        placement.scope = measureScope;
        placement.width = width;
        placement.lineOffsets = lineOffsets;
        VarHandle.storeStoreFence();
        return measureScope.layout(width, height, Alignment.NONE, placement);
    }

    // Closes the current line: stores its items, height and offset, then resets the line state.
    public static final void flushLine(ArrayList lines, SizeAccumulator totalHeight, MeasureScope measureScope, ArrayList lineItems, ArrayList lineHeights, SizeAccumulator lineHeight, ArrayList lineOffsets, SizeAccumulator widest, SizeAccumulator lineWidth) {
        // The 12 dp gap is added only before the second and later lines, so two lines of height 20
        // sit at offsets 0 and 32, for a total height of 52.
        if (!lines.isEmpty()) {
            totalHeight.value += measureScope.roundToPx(12.0f);
        }
        // Lines and their offsets are both kept oldest first. The item list is cleared below, so
        // the stored line must not depend on it.
        lines.add(CollectionUtils.toList(lineItems));
        lineHeights.add(lineHeight.value);
        lineOffsets.add(totalHeight.value);
        // The offset is recorded before the line's height is added, so it marks the top of the
        // line.
        totalHeight.value += lineHeight.value;
        widest.value = Math.max(widest.value, lineWidth.value);
        lineItems.clear();
        lineWidth.value = 0;
        lineHeight.value = 0;
    }
}
