package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * The job of a coroutine that collects a SharedEventFlow, checked before each value is handed on.
 */
public final class CollectorJob {
    public final Job job;

    public CollectorJob(Job job) {
        this.job = job;
    }

    /** Throws the job's CancellationException once it is cancelled. */
    public void ensureActive() {
        if (job != null) {
            JobKt.ensureActive(job);
        }
    }
}
