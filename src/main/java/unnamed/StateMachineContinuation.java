/*
 * Resumption frame for StateMachine.step: on resume it saves the result, sets the sign bit of
 * label and calls step again with 0L and null, returning whatever step returns.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineContinuation extends ContinuationImpl {
    public long spilled;
    public Object result;
    public int label;

    public final StateMachine owner;

    public StateMachineContinuation(StateMachine owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.step(0L, null, this);
    }
}
