package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

/**
 * A job that a scope's coroutines run under; cancelling it cancels them all.
 */
public final class JobContext extends JobImpl {
    public JobContext(Job parent) {
        super(parent);
    }
}
