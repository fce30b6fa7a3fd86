/*
 * Wraps a one-argument suspend function as a two-argument suspend lambda. invoke binds a fresh
 * copy to the completion and runs its state machine, which calls block once and finishes when
 * block returns or is resumed.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambdas chosen by kind. Only kind 8 is made: it calls `block` as a suspend function
 * (the continuation is its argument) and finishes with Unit.
 */
public final class Runner extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 block;
    public final int kind;
    private int label;

    public Runner(Function1 block, Continuation completion, int kind) {
        super(2, completion);
        this.block = block;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each create returns a new state machine with label 0, so the same Runner can be started
        // any number of times.
        return new Runner(block, completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((Runner) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (kind) {
            case 8: {
                switch (label) {
                    case 0:
                        ResultKt.throwOnFailure(result);
                        // label is set before block is called, so a resume after suspension lands
                        // in case 1.
                        label = 1;
                        // block receives this Runner as its continuation. A suspended marker is
                        // passed up unchanged.
                        if (block.invoke(this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED;
                        }
                        break;
                    case 1:
                        // Resumed after suspension: a failure result is rethrown here, and
                        // otherwise the lambda ends with Unit.
                        ResultKt.throwOnFailure(result);
                        break;
                    default:
                        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("No Runner kind " + kind);
        }
    }
}
