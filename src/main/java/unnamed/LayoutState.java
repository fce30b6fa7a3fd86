package unnamed;

/**
 * Whether a coordinator is attached to a laid-out tree.
 */
public final class LayoutState {
    public boolean attached;
}
