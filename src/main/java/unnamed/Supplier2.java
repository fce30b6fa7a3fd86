package unnamed;

/**
 * A value source kept in state.
 */
public interface Supplier2 {
}
