package unnamed;

import java.util.ArrayList;

/**
 * A layout node's modifier nodes from `head` (outermost) to `tail`, an empty node that ends every
 * chain.
 */
public final class NodeChain {
    public Node head;
    public final Node tail = new Node();

    public NodeChain(Modifier modifier) {
        ArrayList<Node> nodes = new ArrayList<>();
        if (modifier != null) {
            modifier.addNodes(nodes);
        }
        head = tail;
        for (int i = nodes.size() - 1; i >= 0; --i) {
            Node node = nodes.get(i);
            node.child = head;
            head.parent = node;
            head = node;
        }
        head.parent = null;
        // Each node's childFlags gather its own flags and those of the nodes after it.
        for (Node node = tail; node != null; node = node.parent) {
            node.childFlags = node.flags | (node.child != null ? node.child.childFlags : 0);
        }
    }
}
