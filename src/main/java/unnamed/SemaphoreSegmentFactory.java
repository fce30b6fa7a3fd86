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

    public SemaphoreSegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object id, Object previous) {
        // The id comes in boxed as any `Number` and is narrowed to `long`.
        // Each new segment is linked to `previous` and starts with a count of 0.
        return new SemaphoreSegment(((Number) id).longValue(), (SemaphoreSegment) previous, 0);
    }
}
