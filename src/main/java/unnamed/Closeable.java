package unnamed;

/**
 * Something that holds a resource until `close` releases it.
 */
public interface Closeable {
    void close();
}
