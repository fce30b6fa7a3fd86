/*
 * Composes DispatchLambda of kinds 2, 0 and 1 under Robolectric around a Recorder, which logs its
 * arguments and four composition locals on each composition and shows its state text in a TextView
 * node. Kind 2 is expected to provide the palette, typography and shape as locals. It must also
 * recompose when the Recorder's state is written, keeping the same view. Kind 0 wraps the content
 * in an enabled or disabled clickable node. Kind 1 calls the content again with its arguments,
 * after rewriting the changed flags.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DispatchLambdaTest {
    private static final Shape SHAPE = ShapeFactory.create(12.0f);

    /** Content that records what it is given and shows `text` in a TextView node. */
    private static final class Recorder extends Owner {
        /**
         * Each entry is an Object[]: slot, second, third and changed, then the palette,
         * typography, shape and content color at indexes 4 to 7.
         */
        final List<Object> seen = new ArrayList<>();
        final MutableState text = new MutableState("first");

        Recorder() {
            super(42);
        }

        @Override
        protected void compose(Slot slot, Object second, Object third, Composer c, int changed) {
            seen.add(new Object[] {slot, second, third, changed, c.consume(LocalKeys.PALETTE),
                    c.consume(TypographyLocal.TYPOGRAPHY), c.consume(LocalKeys.SHAPE), c.consume(LocalKeys.CONTENT_COLOR)});
            // The TextView is created only while inserting and reused afterwards, which is what
            // keeps the view the same across a recomposition.
            c.startNode();
            if (c.inserting) {
                c.createNode(new TextView(c.context));
            } else {
                c.useNode();
            }
            ((TextView) c.currentNode()).setText((String) text.getValue());
            ComposeUtils.finishNode(c);
            c.endReplaceableGroup(true);
        }

        Object[] last() {
            return (Object[]) seen.get(seen.size() - 1);
        }
    }

    private static Composer composer() {
        return new Composer(RuntimeEnvironment.getApplication());
    }

    @Test
    public void kindTwoDrawsTheThemeAndRecomposesOnAStateWrite() {
        // Runs twice with different muted colors, so the palette check is not tied to one value.
        for (long muted : new long[] {0xFF777777L, 0xFF123456L}) {
            Palette palette = new Palette(0xFF000000L, muted, 0xFFCCCCCCL);
            Typography typography = new Typography(new Dp(20.0f), new Dp(14.0f), new Dp(12.0f));
            Recorder content = new Recorder();
            DispatchLambda theme = new DispatchLambda(2);
            theme.first = palette;
            theme.second = SHAPE;
            theme.third = typography;
            theme.content = content;
            Composer c = composer();
            c.setContent(theme);
            assertSame(palette, content.last()[4]);
            assertSame(typography, content.last()[5]);
            assertSame(SHAPE, content.last()[6]);
            TextView view = (TextView) c.root.getChildAt(0);
            assertEquals("first", view.getText().toString());

            // The write composes the theme again, which keeps its view and shows the new text.
            content.text.setValue("second");
            // A second entry shows that reading the state during composition subscribed to it, and
            // that the write recomposed before setValue returned.
            assertEquals(2, content.seen.size());
            assertSame(view, c.root.getChildAt(0));
            assertEquals("second", view.getText().toString());
        }
    }

    @Test
    public void kindZeroRendersAButtonThatRunsItsClick() {
        int[] clicks = new int[1];
        for (boolean enabled : new boolean[] {true, false}) {
            Recorder content = new Recorder();
            DispatchLambda button = new DispatchLambda(0);
            button.first = (Function0) () -> ++clicks[0];
            // The last color is the one the content reads as CONTENT_COLOR, checked at index 7.
            button.third = new Layout(enabled, SHAPE, 0xFF0000FFL, 0xFFFFFFFFL);
            button.content = content;
            Composer c = composer();
            c.setContent(button);
            // The button's node is the root's first child and is also the slot passed to the
            // content.
            LayoutNode node = (LayoutNode) c.root.getChildAt(0);
            assertSame(node, content.last()[0]);
            assertEquals(0xFFFFFFFFL, content.last()[7]);
            assertTrue(node.getChildAt(0) instanceof TextView);
            // A disabled button takes no touches.
            assertEquals(enabled, node.isEnabled());
            if (enabled) {
                node.performClick();
            }
        }
        // Only the enabled pass clicks, so the count is 1.
        assertEquals(1, clicks[0]);
    }

    @Test
    public void kindOneRendersTheContentWithItsArgumentsAgain() {
        Recorder content = new Recorder();
        LayoutNode slot = new LayoutNode(RuntimeEnvironment.getApplication());
        // A parameter marked different (0b10 at bits 1-3) comes back marked the same (0b01);
        // static (0b11) stays. The low bit is set either way.
        int[][] cases = {{0b100, 0b011}, {0b110, 0b111}};
        for (int[] flags : cases) {
            DispatchLambda restart = new DispatchLambda(1);
            restart.first = slot;
            restart.second = "device";
            restart.third = 7;
            restart.content = content;
            restart.changed = flags[0];
            // Each case uses a fresh composer, so the flags are seen as on a first composition.
            composer().setContent(restart);
            Object[] seen = content.last();
            assertSame(slot, seen[0]);
            assertEquals("device", seen[1]);
            assertEquals(7, seen[2]);
            assertEquals(flags[1], seen[3]);
        }
    }
}
