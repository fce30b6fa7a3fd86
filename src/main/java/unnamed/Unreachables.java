package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * For code that a complete set of branches never reaches.
 */
public final class Unreachables {
    private Unreachables() {
    }

    public static void noMatchingBranch() {
        throw new NoWhenBranchMatchedException();
    }
}
