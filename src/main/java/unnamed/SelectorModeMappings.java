package unnamed;

/**
 * Branch numbers of Mode in a selection container: start 1, end 2, cursor 3.
 */
public final class SelectorModeMappings {
    public static final int[] $SwitchMap$unnamed$Mode = new int[Mode.values().length];

    static {
        $SwitchMap$unnamed$Mode[Mode.SELECTION_START.ordinal()] = 1;
        $SwitchMap$unnamed$Mode[Mode.SELECTION_END.ordinal()] = 2;
        $SwitchMap$unnamed$Mode[Mode.CURSOR.ordinal()] = 3;
    }
}
