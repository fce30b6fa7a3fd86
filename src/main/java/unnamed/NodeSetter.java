package unnamed;

/**
 * Applies one value to a composed layout node.
 */
public interface NodeSetter {
    void set(LayoutNode node, Object value);
}
