package unnamed;

/**
 * Branch numbers of Mode in a selection container: start 1, end 2, cursor 3.
 */
public final class SelectorModeMappings {
    public static final int[] BRANCHES = new int[Mode.values().length];

    static {
        BRANCHES[Mode.SELECTION_START.ordinal()] = 1;
        BRANCHES[Mode.SELECTION_END.ordinal()] = 2;
        BRANCHES[Mode.CURSOR.ordinal()] = 3;
    }
}
