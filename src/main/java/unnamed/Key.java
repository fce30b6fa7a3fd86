package unnamed;

/**
 * A key that a wrapper turns into the value to hash.
 */
public final class Key {
    public final Object value;

    public Key(Object value) {
        this.value = value;
    }
}
