package unnamed;

/**
 * A flow of events that collectors receive as they are sent.
 */
public interface EventFlow {
    /** Sends `value` without waiting; false when it could not be taken. */
    boolean tryEmit(Object value);
}
