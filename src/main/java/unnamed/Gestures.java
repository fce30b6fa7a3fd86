package unnamed;

import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.coroutines.Continuation;

/**
 * Runs pointer input gesture handlers.
 */
public final class Gestures {
    private Gestures() {
    }

    /** Runs `handler` with `scope` as its receiver: its result, or COROUTINE_SUSPENDED while it waits. */
    public static Object handle(PointerInputScope scope, SuspendBlock handler, Continuation continuation) {
        return handler.invoke(scope, continuation);
    }
}
