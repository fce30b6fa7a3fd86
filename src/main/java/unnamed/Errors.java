package unnamed;

/**
 * Failures that stop the caller with an unchecked exception.
 */
public final class Errors {
    private Errors() {
    }

    public static void fail(String message) {
        throw new RuntimeException(message);
    }

    public static void failWithCause(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }
}
