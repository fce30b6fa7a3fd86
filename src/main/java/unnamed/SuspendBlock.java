/*
 * Runs as a kotlin SuspendLambda of two arguments: invoke makes a fresh block with the same first,
 * second and kind for the given completion and starts it, and invokeSuspend picks the body by
 * kind, then by label, which records how far that body got before it last suspended.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Suspending blocks of the program in one class; `kind` picks the body and how `first` and
 * `second` are cast.
 * Kind 14 runs a text input session of the TextInputModifierNode `first`, the SessionBlock
 * `second`: it becomes the node's session, after cancelling the node's earlier session and
 * waiting for it to end.
 */
public final class SuspendBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object first;
    public final Object second;
    public final int kind;
    private int label;

    public SuspendBlock(Object first, Object second, Continuation continuation, int kind) {
        super(2, continuation);
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new SuspendBlock(first, second, completion, kind);
    }

    @Override
    public Object invoke(Object receiver, Object continuation) {
        return ((SuspendBlock) create(receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (kind) {
            case 14: {
                TextInputModifierNode node = (TextInputModifierNode) first;
                switch (label) {
                    case 0: {
                        ResultKt.throwOnFailure(result);
                        Job previous = node.session;
                        // The new job is recorded before the wait, so a session started later
                        // finds this one as `previous` and cancels it.
                        node.session = JobKt.getJob(getContext());
                        label = 1;
                        // The label is already 1, so resuming after the join goes to case 1; with
                        // no previous session, or when the join finishes at once, control falls
                        // through without suspending.
                        if (previous != null && JobKt.cancelAndJoin(previous, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED;
                        }
                        break;
                    }
                    case 1:
                        ResultKt.throwOnFailure(result);
                        break;
                    case 2:
                        ResultKt.throwOnFailure(result);
                        // Reached when the SessionBlock suspended and has now finished; its result
                        // becomes this block's result.
                        return result;
                    default:
                        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                }
                // Set before the call so that a suspension inside the SessionBlock resumes in case
                // 2.
                label = 2;
                return ((SessionBlock) second).invoke(node, this);
            }
            default:
                throw new IllegalStateException("No SuspendBlock kind " + kind);
        }
    }
}
