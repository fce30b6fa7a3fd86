package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function-reference object that builds a new semaphore segment from an id and the previous
 * segment. Use the shared `INSTANCE`.
 */
public final class SemaphoreSegmentFactory extends FunctionReferenceImpl implements Function2 {
    public static final SemaphoreSegmentFactory INSTANCE = new SemaphoreSegmentFactory(2, SemaphoreKt.class, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SemaphoreSegmentFactory(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object id, Object previous) {
        // The id comes in boxed as any `Number` and is narrowed to `long`.
        long longValue = ((Number) id).longValue();
        SemaphoreSegment semaphoreSegment = (SemaphoreSegment) previous;
        int semaphoreConstant = SemaphoreKt.SEGMENT_SIZE;
        // Each new segment is linked to `previous` and starts with a count of 0.
        return new SemaphoreSegment(longValue, semaphoreSegment, 0);
    }
}
