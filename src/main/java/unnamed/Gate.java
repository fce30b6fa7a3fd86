package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Lets actions through only while its counter reads 0.
 */
public final class Gate {
    public final AtomicInteger counter = new AtomicInteger();
}
