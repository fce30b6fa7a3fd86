package unnamed;

import java.util.List;

/**
 * A row child's weight: the child takes its share of the width the row's other children leave,
 * `weight` against the other weights; with `fill` it takes all of its share, else at most that.
 * It draws nothing, so it adds no nodes; RowMeasurePolicy reads it from the child's modifier.
 */
public final class FillConfig implements Modifier {
    public final float weight;
    public final boolean fill;

    public FillConfig(float weight, boolean fill) {
        this.weight = weight;
        this.fill = fill;
    }

    @Override
    public void addNodes(List<Node> nodes) {
    }
}
