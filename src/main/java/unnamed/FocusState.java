package unnamed;

/**
 * The focus found while walking a layout node's chain: whether a node is focused and whether a
 * focus target is active.
 */
public final class FocusState implements FocusReceiver {
    public boolean focused;
    public boolean active;
}
