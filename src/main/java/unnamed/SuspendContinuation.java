/*
 * Resumption frame for SharedEventFlow.update, whose extra fields are not read here. On resume it
 * stores the result and sets the sign bit of label before calling update. It discards what update
 * returns and always reports COROUTINE_SUSPENDED to its caller.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation that re-enters `SharedEventFlow.update` on resumption.
 */
public final class SuspendContinuation extends ContinuationImpl {
    public SharedEventFlow scope;
    public PendingState pending;
    public CollectorJob frame;
    public StateHolder holder;
    public Object result;
    public int label;
    public final SharedEventFlow owner;

    public SuspendContinuation(SharedEventFlow flow, Continuation continuation) {
        super(continuation);
        this.owner = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        SharedEventFlow.update(this.owner, null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
