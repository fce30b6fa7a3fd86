package unnamed;

/**
 * Visits elements one at a time.
 */
public interface Visitor {
    void visit(Object element);
}
