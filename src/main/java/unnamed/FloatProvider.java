package unnamed;

/**
 * Reads a scroll axis's current value (a Float) through `provider`.
 */
public final class FloatProvider {
    public Thunk provider;
}
