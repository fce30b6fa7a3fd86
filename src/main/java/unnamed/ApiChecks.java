package unnamed;

/**
 * Checks that the native library matches the bindings that load it.
 */
public final class ApiChecks {
    private ApiChecks() {
    }

    /** Refuses the library: the check that called this found a mismatch. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
