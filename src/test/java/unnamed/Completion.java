package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

/** The continuation of the tests' caller, in a job of its own: keeps the result it is resumed with. */
final class Completion implements Continuation<Object> {
    final CompletableJob job = JobKt.Job(null);
    Object result;

    @Override
    public CoroutineContext getContext() {
        return job;
    }

    @Override
    public void resumeWith(Object result) {
        this.result = result;
    }
}
