package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.Segment;

/**
 * A segment of a semaphore's waiting queue: kotlinx.coroutines' Segment, linked to `prev`, with
 * SemaphoreKt.SEGMENT_SIZE slots (kotlinx's own SemaphoreSegment can't be reached from here).
 */
public final class SemaphoreSegment extends Segment<SemaphoreSegment> {
    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
    }

    @Override
    public int getNumberOfSlots() {
        return SemaphoreKt.SEGMENT_SIZE;
    }

    /** A cancelled waiter's slot counts as cleaned; the segment is removed once all are. */
    @Override
    public void onCancellation(int index, Throwable cause, CoroutineContext context) {
        onSlotCleaned();
    }
}
