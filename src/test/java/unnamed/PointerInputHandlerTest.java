/*
 * Runs `PointerInputHandler` of kinds 0 and 1 with a gesture handler built from the program's
 * suspending block of kind 14, and checks what `invoke` returns and which job ends up in
 * `node.session`. Without an earlier session the handler returns `Unit` at once. With an earlier
 * session still pending, it cancels that session and returns `COROUTINE_SUSPENDED`, then completes
 * through the `Completion` once the earlier job has finished. Both kinds are expected to behave
 * the same.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.compose.ui.input.pointer.PointerInputScope;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.Job;
import org.junit.Test;

public class PointerInputHandlerTest {
    /** The program's one kind of block (14) doesn't read the pointer input scope it is given. */
    private static final PointerInputScope SCOPE = null;

    /** A handler whose gesture handler runs the program's suspending block of kind 14 on `node`. */
    private static PointerInputHandler handler(int kind, TextInputModifierNode node) {
        PointerInputHandler handler = new PointerInputHandler(kind);
        // The session block's arguments are empty. The tests check only the session job that the
        // block leaves on `node`.
        handler.gestureHandler = new SuspendBlock(node, new SessionBlock(null, null, null, null, 0), null, 14);
        return handler;
    }

    @Test
    public void runsTheGestureHandlerAndReturnsUnit() {
        for (int kind : new int[] {0, 1}) {
            TextInputModifierNode node = new TextInputModifierNode(null, null, null);
            // A fresh `Completion` per kind gives each invocation its own job, which the test
            // compares with `node.session`.
            Completion completion = new Completion();
            assertSame(Unit.INSTANCE, handler(kind, node).invoke(SCOPE, completion));
            // The handler ran in the caller's job.
            assertSame(completion.job, node.session);
        }
    }

    @Test
    public void aHandlerThatWaitsReturnsCoroutineSuspendedThenFinishes() {
        for (int kind : new int[] {0, 1}) {
            // An earlier session that ends only once its queued start runs.
            List<Runnable> queued = new ArrayList<>();
            // The executor only queues tasks, so the earlier job stays unfinished until the test
            // runs the queue. That makes the handler wait.
            Job earlier = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(ExecutorsKt.from(queued::add)),
                    EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> Unit.INSTANCE);
            TextInputModifierNode node = new TextInputModifierNode(null, null, null);
            node.session = earlier;
            Completion completion = new Completion();
            assertSame(CoroutineSingletons.COROUTINE_SUSPENDED, handler(kind, node).invoke(SCOPE, completion));
            assertTrue(earlier.isCancelled());
            queued.forEach(Runnable::run);
            assertEquals(Unit.INSTANCE, completion.result);
            assertSame(completion.job, node.session);
        }
    }
}
