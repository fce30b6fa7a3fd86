package unnamed;

import java.util.LinkedHashSet;

/**
 * Owns modifier nodes and collects those dispatched to it, once each.
 */
public final class Host {
    public final LinkedHashSet<Node> pending = new LinkedHashSet<>();

    public void dispatch(Node node) {
        pending.add(node);
    }
}
