package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A thread-safe count.
 */
public final class Counter extends AtomicInteger {
}
