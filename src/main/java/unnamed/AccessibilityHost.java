package unnamed;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * Serves a view's semantics nodes to accessibility as virtual views. It keeps the current nodes
 * by virtual id, the infos of the start and end nodes, the scroll axes waiting to be reported and
 * the layout nodes whose subtree changed.
 */
public final class AccessibilityHost {
    public View view;
    public int rootId;
    public int startKey;
    public int endKey;
    public NodeInfoWrapper startInfo;
    public NodeInfoWrapper endInfo;
    public final SparseArray<FloatProvider> horizontalAxes = new SparseArray<>();
    public final SparseArray<FloatProvider> verticalAxes = new SparseArray<>();
    public final Map<Integer, NodeSnapshot> nodes = new HashMap<>();
    public final LinkedHashSet<LayoutNode> changed = new LinkedHashSet<>();

    /** The virtual id of a semantics node: the root is the host view itself. */
    public int idForNode(int id) {
        return id == rootId ? AccessibilityNodeProvider.HOST_VIEW_ID : id;
    }

    public Map<Integer, NodeSnapshot> snapshot() {
        return nodes;
    }

    /** The node's bounds on screen. */
    public Rect rectFor(NodeSnapshot node) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect rect = new Rect(node.bounds);
        rect.offset(location[0], location[1]);
        return rect;
    }

    /** Marks the layout node's subtree as changed, once until it is reported. */
    public void updateNode(LayoutNode node) {
        changed.add(node);
    }
}
