package unnamed;

/**
 * Something whose current value can be read.
 */
public interface Source {
    Object current();
}
