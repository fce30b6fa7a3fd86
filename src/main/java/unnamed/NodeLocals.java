package unnamed;

/**
 * Reads the values provided where a node sits (see Locals).
 */
public final class NodeLocals {
    private NodeLocals() {
    }

    /** The value provided for `key` where the node sits, or null when none is. */
    public static Object currentValueOf(TextInputModifierNode node, LocalKey key) {
        return node.locals.get(key);
    }
}
