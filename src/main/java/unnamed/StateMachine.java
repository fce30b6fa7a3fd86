/*
 * Computes the sum as a hand-written coroutine state machine whose label tells whether the call
 * has yet to await or is resuming after the await.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.Deferred;

/**
 * A suspending sum: `step` waits for `next`, a Deferred number, and returns it added to `base`.
 * While it waits, its StateMachineContinuation keeps `base` in `spilled`.
 */
public final class StateMachine {

    public final Object step(long base, Object next, Continuation continuation) {
        StateMachineContinuation frame;
        // A frame whose label has the sign bit set is being resumed, so clearing the bit recovers
        // its label; any other continuation gets a fresh frame at label 0.
        if (continuation instanceof StateMachineContinuation
                && (((StateMachineContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (StateMachineContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new StateMachineContinuation(this, continuation);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Spilled before awaiting so that case 1 can restore it.
                frame.spilled = base;
                frame.label = 1;
                result = ((Deferred) next).await(frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                base = frame.spilled;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // For example, base 5 and a result of 7 give 12, whether await returned at once or the
        // call resumed later.
        return base + ((Number) result).longValue();
    }
}
