package unnamed;

import android.graphics.Rect;

/**
 * A semantics node as last seen by the accessibility host, with its bounds in the host view.
 */
public final class NodeSnapshot {
    public NodeSemantics semantics;
    public Rect bounds;
}
