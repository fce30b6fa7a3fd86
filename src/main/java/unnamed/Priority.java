package unnamed;

/**
 * How urgently a launched task runs.
 */
public enum Priority {
    DEFAULT
}
