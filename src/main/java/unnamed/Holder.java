package unnamed;

/**
 * A mutable reference to one value.
 */
public final class Holder {
    public Object value;
}
