package unnamed;

/**
 * Branch numbers of Mode in a text field: cursor 1, start 2, end 3.
 */
public final class EditorModeMappings {
    public static final int[] BRANCHES = new int[Mode.values().length];

    static {
        BRANCHES[Mode.CURSOR.ordinal()] = 1;
        BRANCHES[Mode.SELECTION_START.ordinal()] = 2;
        BRANCHES[Mode.SELECTION_END.ordinal()] = 3;
    }
}
