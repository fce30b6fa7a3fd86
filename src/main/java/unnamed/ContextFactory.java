/*
 * Joins coroutine contexts through plus; on a shared key, the second context's element wins.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Joins coroutine contexts.
 */
public final class ContextFactory {
    private ContextFactory() {
    }

    public static CoroutineContext combine(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }
}
