package unnamed;

/**
 * Text that describes an exception to code outside Java.
 */
public final class ExceptionText {
    private ExceptionText() {
    }

    /** The exception's class and message, as its toString gives them. */
    public static String describe(Throwable e) {
        return e.toString();
    }
}
