package unnamed;

/**
 * A function of two untyped arguments with an untyped result.
 */
public interface Encoder {
    Object invoke(Object first, Object second);
}
