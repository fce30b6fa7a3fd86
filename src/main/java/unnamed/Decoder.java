package unnamed;

/**
 * A function of one untyped argument with an untyped result.
 */
public interface Decoder {
    Object decode(Object value);
}
