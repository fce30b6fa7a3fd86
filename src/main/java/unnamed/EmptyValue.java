package unnamed;

/**
 * What a slot reads before anything was remembered in it.
 */
public final class EmptyValue {
    public static final EmptyValue INSTANCE = new EmptyValue();

    private EmptyValue() {
    }
}
