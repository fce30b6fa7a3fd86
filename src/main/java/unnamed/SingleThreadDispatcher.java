package unnamed;

import java.util.concurrent.ExecutorService;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Runs coroutines on the one thread of its executor.
 */
public final class SingleThreadDispatcher extends CoroutineDispatcher {
    public ExecutorService executor;

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        executor.execute(block);
    }
}
