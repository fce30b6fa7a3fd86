/*
 * Collects a `SharedEventFlow` with a collector that suspends after each value, and resumes it by
 * hand through the `SuspendContinuation` it was given. The flow buffers one value and drops later
 * ones, so a value emitted while the collector waits is held until the collector is resumed. The
 * collection itself never ends unless it is resumed with a failure, which reaches the caller's
 * `Completion`.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.BufferOverflow;
import org.junit.Test;

public class SuspendContinuationTest {
    @Test
    public void resumingGoesOnCollectingFromTheSavedState() {
        SharedEventFlow flow = SharedHelpers.createEventFlow(1, BufferOverflow.DROP_LATEST);
        List<Object> received = new ArrayList<>();
        SuspendContinuation[] held = new SuspendContinuation[1];
        // A collector that waits after each value until its continuation is resumed.
        StateHolder collector = (value, continuation) -> {
            received.add(value);
            held[0] = (SuspendContinuation) continuation;
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        };
        Completion completion = new Completion();
        // `update` suspends because the collector suspends on the first value.
        assertSame(CoroutineSingletons.COROUTINE_SUSPENDED, SharedEventFlow.update(flow, collector, completion));

        flow.tryEmit("a");
        flow.tryEmit("b");
        // "b" arrives while the collector is waiting on "a". It is kept in the single buffer slot,
        // not delivered.
        assertEquals(List.of("a"), received);
        assertSame(flow, held[0].owner);

        // Resuming delivers the buffered "b", and the collector suspends again.
        held[0].resumeWith(Unit.INSTANCE);
        assertEquals(List.of("a", "b"), received);
        assertSame(Unit.INSTANCE, held[0].result);
        // The mark was taken off on re-entry; the collection waits in its collector again.
        assertEquals(2, held[0].label);
        flow.tryEmit("c");
        held[0].resumeWith(Unit.INSTANCE);
        assertEquals(List.of("a", "b", "c"), received);
        // The collection is still running, so nothing has completed the caller yet.
        assertNull(completion.result);
    }

    @Test
    public void aFailedResumptionEndsTheCollectionWithIt() {
        SharedEventFlow flow = SharedHelpers.createEventFlow(1, BufferOverflow.DROP_LATEST);
        SuspendContinuation[] held = new SuspendContinuation[1];
        Completion completion = new Completion();
        SharedEventFlow.update(flow, (value, continuation) -> {
            held[0] = (SuspendContinuation) continuation;
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }, completion);
        flow.tryEmit("a");

        IllegalStateException failure = new IllegalStateException("gone");
        // The resumed failure is passed on as the very same exception, which ends the collection.
        held[0].resumeWith(ResultKt.createFailure(failure));
        assertSame(failure, ((Result.Failure) completion.result).exception);
        // The collector has left: a new value reaches nobody.
        held[0] = null;
        flow.tryEmit("b");
        assertNull(held[0]);
    }
}
