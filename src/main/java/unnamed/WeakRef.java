package unnamed;

/**
 * A slot entry that refers to an object without owning it.
 */
public final class WeakRef {
    public Object ref;
}
