/*
 * Drives `StateMachine.step`, which waits on a deferred value and then completes the caller with
 * the sum of its first argument and that value, and checks its continuation. The first test runs
 * real suspensions. The second sets the continuation's saved fields by hand to show that resuming
 * goes on from them. The third shows that a failed wait completes the caller with a failure
 * instead of a sum.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import org.junit.Test;

public class StateMachineContinuationTest {
    @Test
    public void resumesTheOwnerWithTheResult() {
        StateMachine owner = new StateMachine();
        long[][] inputs = {{5, 7}, {-3, 10}};
        for (long[] input : inputs) {
            CompletableDeferred<Object> next = CompletableDeferredKt.CompletableDeferred(null);
            Completion completion = new Completion();
            // `step` suspends because `next` is not complete yet, and completing `next` resumes it
            // through its continuation.
            assertSame(CoroutineSingletons.COROUTINE_SUSPENDED, owner.step(input[0], next, completion));
            next.complete(input[1]);
            // The sums are 5 + 7 = 12 and -3 + 10 = 7, compared as boxed `Long` values.
            assertEquals(input[0] + input[1], completion.result);
        }
    }

    @Test
    public void theResumptionMarkMakesStepGoOnFromTheSavedState() {
        StateMachineContinuation continuation = new StateMachineContinuation(new StateMachine(), new Completion());
        // Label 1 with `spilled` set to 4 puts the continuation where the first test's `step`
        // waits after being given 4.
        continuation.label = 1;
        continuation.spilled = 4;
        // Without the mark, step would start over with the 0L and null it is given.
        assertEquals(10L, continuation.invokeSuspend(6L));
        // The label reads 1 again after the call, so the mark added for re-entry has been taken
        // off.
        assertEquals(1, continuation.label);
    }

    @Test
    public void aFailedWaitReachesTheCaller() {
        CompletableDeferred<Object> next = CompletableDeferredKt.CompletableDeferred(null);
        Completion completion = new Completion();
        new StateMachine().step(1, next, completion);
        IllegalStateException failure = new IllegalStateException("gone");
        next.completeExceptionally(failure);
        // kotlinx may hand on a copy of the failure with a recovered stack trace.
        Throwable reached = ((Result.Failure) completion.result).exception;
        assertEquals(IllegalStateException.class, reached.getClass());
        assertEquals("gone", reached.getMessage());
    }
}
