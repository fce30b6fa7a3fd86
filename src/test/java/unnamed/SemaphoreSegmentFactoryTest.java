/*
 * Checks that `SemaphoreSegmentFactory.INSTANCE` builds a segment from an id and the previous
 * segment, stores the id as a long, and links the new segment back to the one given. Chaining
 * three calls builds a list in which each segment points to the one before it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class SemaphoreSegmentFactoryTest {

    @Test
    public void makesTheNextSegmentLinkedToThePreviousOne() {
        // A null previous segment starts the chain, and `getPrev` then returns null.
        SemaphoreSegment first = (SemaphoreSegment) SemaphoreSegmentFactory.INSTANCE.invoke(0L, null);
        assertEquals(0L, first.id);
        assertNull(first.getPrev());
        // Any boxed Number is taken as the id.
        SemaphoreSegment second = (SemaphoreSegment) SemaphoreSegmentFactory.INSTANCE.invoke(1, first);
        assertEquals(1L, second.id);
        assertSame(first, second.getPrev());
        SemaphoreSegment third = (SemaphoreSegment) SemaphoreSegmentFactory.INSTANCE.invoke((short) 2, second);
        assertSame(second, third.getPrev());
        assertEquals(2L, third.id);
    }
}
