package unnamed;

/**
 * Turns a key into the value it stands for.
 */
public interface Wrapper {
    Object transform(Key key);
}
