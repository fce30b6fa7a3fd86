package unnamed;

import java.util.List;

/**
 * Decoration of a layout node. Each modifier adds the nodes that apply it to the node's chain.
 */
public interface Modifier {
    /** Adds this modifier's nodes to `nodes`, outermost first. */
    void addNodes(List<Node> nodes);
}
