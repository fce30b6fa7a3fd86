package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Plain layout pieces.
 */
public final class Layouts {
    /**
     * A horizontal line across its parent, `thickness` dp thick in `color`; a thickness of 0 is a
     * hairline of one pixel. A plain view carries no modifier nodes, so `modifier` is not applied.
     */
    public static void divider(Modifier modifier, float thickness, long color, Composer c, int changed) {
        c.startNode();
        if (c.inserting) {
            c.createNode(new View(c.context));
        } else {
            c.useNode();
        }
        View view = c.currentNode();
        int height = thickness == 0.0f ? 1 : Math.round(thickness * view.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.setBackgroundColor((int) color);
        ComposeUtils.finishNode(c);
        c.endReplaceableGroup(true);
    }

    /**
     * The node groups that hold what `group` holds, innermost first, each as its place among the
     * table's nodes (their order in the table). A null `slotIndex` means the object is the group's
     * node, which then does not hold itself: the walk starts at the group's parent.
     */
    public static ArrayList collect(SlotReader reader, int group, Integer slotIndex) {
        ArrayList places = new ArrayList();
        for (int g = slotIndex == null ? Groups.parent(reader.groups, group) : group; g >= 0; g = Groups.parent(reader.groups, g)) {
            if (reader.isNode(g)) {
                int place = 0;
                for (int before = 0; before < g; ++before) {
                    if (reader.isNode(before)) {
                        ++place;
                    }
                }
                places.add(place);
            }
        }
        return places;
    }
}
