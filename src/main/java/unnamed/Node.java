package unnamed;

/**
 * One node of a layout node's modifier chain. `child` leads toward the tail, `parent` toward the
 * head; `flags` are this node's kinds and `childFlags` those of this node and every node after it.
 */
public class Node {
    public int flags;
    public int childFlags;
    public Node child;
    public Node parent;
}
