package unnamed;

/**
 * The result of a send that a channel refused, being full or closed.
 */
public final class FullResult {
    public static final FullResult INSTANCE = new FullResult();

    private FullResult() {
    }
}
