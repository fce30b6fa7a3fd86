package unnamed;

/**
 * The setters composable code applies to a new or reused layout node, and the centre alignment its
 * rows use.
 */
public final class NodeSetters {
    /** Sets the node's MeasurePolicy and lays it out again. */
    public static final NodeSetter MEASURE_POLICY = (node, value) -> {
        node.measurePolicy = (MeasurePolicy) value;
        node.requestLayout();
    };
    /** Keeps the composition locals the node was composed under. */
    public static final NodeSetter COMPOSITION_CONTEXT = (node, value) -> node.compositionContext = (CompositionContext) value;
    /** Keeps the node's composite key: the hash of the groups it was composed in. */
    public static final NodeSetter KEY = (node, value) -> node.compositeKey = (Integer) value;
    /** Sets the node's modifier, which makes its chain of modifier nodes. */
    public static final NodeSetter MODIFIER = (node, value) -> node.setModifier((Modifier) value);
    /** Centred on both axes. */
    public static final Alignment CENTER = new Alignment(0.0f, 0.0f);
}
