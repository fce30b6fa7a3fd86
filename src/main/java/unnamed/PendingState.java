package unnamed;

import kotlin.coroutines.Continuation;

/**
 * One collector's place in a SharedEventFlow: the index of the next value it takes (-1 once it has
 * left) and the continuation waiting for that value, if any.
 */
public final class PendingState {
    public long index = -1;
    public Continuation cont;
}
