/*
 * Measures and lays out `LayoutNode`s whose `MeasurePolicyKind` is picked by number, then checks
 * the sizes and child positions each kind produces. Each child is a plain `View` with fixed pixel
 * layout params, so its measured size is known in advance. The node is measured with the given
 * specs, then laid out at its own measured size so the children get positions.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeasurePolicyKindTest {
    /**
     * An unspecified spec with size 0 leaves that axis unbounded.
     */
    private static final int UNBOUNDED = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

    private static int atMost(int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
    }

    private static int exactly(int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    /** A layout node of `kind` with children of the given width and height pairs. */
    private static LayoutNode node(int kind, int... sizes) {
        LayoutNode node = new LayoutNode(RuntimeEnvironment.getApplication());
        node.measurePolicy = new MeasurePolicyKind(kind);
        for (int i = 0; i < sizes.length; i += 2) {
            View child = new View(node.getContext());
            child.setLayoutParams(new ViewGroup.LayoutParams(sizes[i], sizes[i + 1]));
            node.addView(child);
        }
        return node;
    }

    /**
     * Layout must follow measure, because `getLeft` and `getTop` of the children are only set by
     * layout.
     */
    private static LayoutNode measured(LayoutNode node, int widthSpec, int heightSpec) {
        node.measure(widthSpec, heightSpec);
        node.layout(0, 0, node.getMeasuredWidth(), node.getMeasuredHeight());
        return node;
    }

    private static void assertSize(int width, int height, View view) {
        assertEquals("width", width, view.getMeasuredWidth());
        assertEquals("height", height, view.getMeasuredHeight());
    }

    private static void assertAt(int x, int y, View view) {
        assertEquals("x", x, view.getLeft());
        assertEquals("y", y, view.getTop());
    }

    @Test
    public void wrappingFlowBreaksLinesAndPlacesChildren() {
        // 40 + 8 + 40 = 88 fits in 100; 88 + 8 + 30 breaks. Line heights 20 and 30 with 12
        // between give tops 0 and 32, 62 in all.
        LayoutNode flow = measured(node(6, 40, 20, 40, 20, 30, 30), atMost(100), UNBOUNDED);
        // The gaps are 8 across and 12 down: the second child starts at 40 + 8 = 48, and the
        // second line starts at 20 + 12 = 32.
        assertSize(88, 62, flow);
        assertAt(0, 0, flow.getChildAt(0));
        assertAt(48, 0, flow.getChildAt(1));
        assertAt(0, 32, flow.getChildAt(2));

        LayoutNode wide = measured(node(6, 40, 20, 40, 20, 30, 30), atMost(200), UNBOUNDED);
        // At 200 all three fit on one line, 40 + 8 + 40 + 8 + 30 = 126 wide and as tall as the
        // tallest child, 30. The third child starts at 96.
        assertSize(126, 30, wide);
        assertAt(96, 0, wide.getChildAt(2));

        // Three lines keep their order; the size is raised to the minimum width.
        LayoutNode lines = measured(node(6, 60, 10, 60, 20, 60, 30), exactly(100), UNBOUNDED);
        // 60 + 8 + 60 = 128 exceeds 100, so each child has a line of its own. The height is 10 +
        // 12 + 20 + 12 + 30 = 84, and the tops are 0, 22 and 54.
        assertSize(100, 84, lines);
        assertAt(0, 0, lines.getChildAt(0));
        assertAt(0, 22, lines.getChildAt(1));
        assertAt(0, 54, lines.getChildAt(2));
    }

    @Test
    public void kindsZeroAndFourTakeTheLargestChildAndPlaceAtTheCorner() {
        for (int kind : new int[] {0, 4}) {
            LayoutNode node = measured(node(kind, 40, 20, 30, 30), atMost(100), atMost(100));
            // Each axis takes the largest child on that axis, 40 wide and 30 tall, even though the
            // two maxima come from different children.
            assertSize(40, 30, node);
            assertAt(0, 0, node.getChildAt(0));
            assertAt(0, 0, node.getChildAt(1));
        }
        // Without children kind 0 takes the minimum size, kind 4 none.
        assertSize(50, 60, measured(node(0), exactly(50), exactly(60)));
        assertSize(0, 0, measured(node(4), exactly(50), exactly(60)));
    }

    @Test
    public void kindOneFitsItsContent() {
        // Without children kind 1 measures 0 by 0 even under exact specs of 50 and 60. It does not
        // fall back to the minimum size as kind 0 does.
        assertSize(0, 0, measured(node(1), exactly(50), exactly(60)));
        LayoutNode one = measured(node(1, 40, 20), atMost(100), atMost(100));
        assertSize(40, 20, one);
        assertAt(0, 0, one.getChildAt(0));
        LayoutNode two = measured(node(1, 40, 20, 30, 30), atMost(100), atMost(100));
        assertSize(40, 30, two);
        assertAt(0, 0, two.getChildAt(1));
    }

    @Test
    public void kindsTwoThreeAndFiveSizeByConstraintsAlone() {
        // Kind 2 takes the minimum constraints: 0 under `atMost`, and 50 by 60 under exact specs.
        // The child's 40 by 20 plays no part.
        assertSize(0, 0, measured(node(2, 40, 20), atMost(100), atMost(80)));
        assertSize(50, 60, measured(node(2, 40, 20), exactly(50), exactly(60)));
        // Kinds 3 and 5 take the maximum constraints, with or without children.
        assertSize(100, 80, measured(node(3, 40, 20), atMost(100), atMost(80)));
        assertSize(100, 80, measured(node(5), atMost(100), atMost(80)));
        // An unbounded axis gives 0 for kind 5.
        assertSize(100, 0, measured(node(5), atMost(100), UNBOUNDED));
    }
}
