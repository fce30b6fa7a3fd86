package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * An accessibility node info the host keeps for one virtual view.
 */
public final class NodeInfoWrapper {
    public AccessibilityNodeInfo info;
}
