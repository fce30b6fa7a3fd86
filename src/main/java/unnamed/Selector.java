package unnamed;

/**
 * A selection container's selection manager: its selection (null when nothing is selected), the
 * handle being dragged (null when none), where it is dragged and the selected text's layout.
 */
public final class Selector {
    public Range selection;
    public Mode draggingMode;
    public OffsetBox dragPosition;
    public TextLayoutResultHolder layout;

    public Range range() {
        return selection;
    }

    public Mode mode() {
        return draggingMode;
    }
}
