package unnamed;

/**
 * A function of no arguments with an untyped result.
 */
public interface Thunk {
    Object invoke();
}
