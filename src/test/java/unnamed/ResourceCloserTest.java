/*
 * Checks that `ResourceCloser`, for kinds 0 and 1, runs its action and then closes the resource it
 * is given. It skips the close only when `shouldClose` returns false; a null `shouldClose` closes
 * as true does. If the action throws, the exception propagates and the resource is not closed. The
 * action and the resource both write into one log, so the log's order shows which ran first.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;

public class ResourceCloserTest {

    /**
     * The action only logs, so each call adds "action" before any "close".
     */
    private static ResourceCloser closer(int kind, List<String> log, Function0 shouldClose) {
        ResourceCloser closer = new ResourceCloser(kind);
        closer.action = () -> log.add("action");
        closer.shouldClose = shouldClose;
        return closer;
    }

    @Test
    public void runsTheActionThenClosesUnlessShouldCloseSaysNo() {
        for (int kind : new int[] {0, 1}) {
            List<String> log = new ArrayList<>();
            Closeable resource = () -> log.add("close");
            assertEquals(Unit.INSTANCE, closer(kind, log, null).invoke(resource));
            assertEquals(Unit.INSTANCE, closer(kind, log, () -> true).invoke(resource));
            assertEquals(Unit.INSTANCE, closer(kind, log, () -> false).invoke(resource));
            // The three calls log action and close, action and close, and then action alone,
            // because the third `shouldClose` returns false.
            assertEquals(List.of("action", "close", "action", "close", "action"), log);
        }
    }

    @Test
    public void aFailingActionLeavesTheResourceOpen() {
        List<String> log = new ArrayList<>();
        // Only kind 0 is checked for a failing action.
        ResourceCloser closer = new ResourceCloser(0);
        closer.action = () -> {
            throw new IllegalStateException("failed");
        };
        try {
            closer.invoke((Closeable) () -> log.add("close"));
            fail();
        } catch (IllegalStateException expected) {
        }
        assertEquals(List.of(), log);
    }
}
