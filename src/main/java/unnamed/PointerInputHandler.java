/*
 * Pointer-input handler that runs Gestures.handle with the stored gestureHandler, and both kinds
 * behave the same. A COROUTINE_SUSPENDED result is passed through so the caller suspends; any
 * other result is replaced by Unit.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PointerInputHandler implements PointerInputEventHandler {
    public PointerInputHandler(int kind) {
        this.kind = kind;
    }
    /**
     * Must be set before invoke; it is handed to Gestures.handle unchanged.
     */
    public SuspendBlock gestureHandler;
    public final int kind;
    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        switch (kind) {
            case 0:
                Object result = Gestures.handle(scope, gestureHandler, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            default:
                result = Gestures.handle(scope, gestureHandler, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        }
    }
}
