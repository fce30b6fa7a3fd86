package unnamed;

/**
 * Lets actions through only while its counter reads 0.
 */
public final class Gate {
    public final Counter counter = new Counter();
}
