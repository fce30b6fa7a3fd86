package unnamed;

/**
 * Makes the state that holds a value.
 */
public final class Factories {
    public static final Factories DEFAULT = new Factories();

    public MutableState create(Object value) {
        return new MutableState(value);
    }
}
