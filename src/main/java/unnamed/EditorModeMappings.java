package unnamed;

/**
 * Branch numbers of Mode in a text field: cursor 1, start 2, end 3.
 */
public final class EditorModeMappings {
    public static final int[] $SwitchMap$unnamed$Mode = new int[Mode.values().length];

    static {
        $SwitchMap$unnamed$Mode[Mode.CURSOR.ordinal()] = 1;
        $SwitchMap$unnamed$Mode[Mode.SELECTION_START.ordinal()] = 2;
        $SwitchMap$unnamed$Mode[Mode.SELECTION_END.ordinal()] = 3;
    }
}
