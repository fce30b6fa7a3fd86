package unnamed;

/**
 * A semantics node: what the accessibility host knows of one layout node.
 */
public final class NodeSemantics {
    public LayoutNode layout;
}
