package unnamed;

/**
 * Measures and places a layout node's modifier nodes: its measured size (width and height as
 * ints, width in the upper 32 bits) and whether it is attached.
 */
public final class NodeCoordinator {
    public long size;
    public final LayoutState layoutState = new LayoutState();

    public LayoutState getLayoutState() {
        return layoutState;
    }
}
