package unnamed;

/**
 * A listener registered with a composition sink.
 */
public interface Listener {
}
