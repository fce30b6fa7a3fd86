package unnamed;

import kotlinx.coroutines.internal.SystemPropsKt;

/**
 * Constants of kotlinx.coroutines' semaphore, read the way its SemaphoreKt reads them.
 */
public final class SemaphoreKt {
    /** Slots in each semaphore segment (kotlinx.coroutines.semaphore.segmentSize, 16 by default). */
    public static final int SEGMENT_SIZE = SystemPropsKt.systemProp("kotlinx.coroutines.semaphore.segmentSize", 16, 1, Integer.MAX_VALUE);

    private SemaphoreKt() {
    }
}
