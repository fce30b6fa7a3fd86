package unnamed;

/**
 * A text field's selection manager: its value, the handle being dragged (in `modeState`, null
 * when none) and where it is dragged (in the decoration box, null when not dragging), its state
 * and its offset mapping.
 */
public final class Editor {
    public TextFieldValue value;
    public final MutableState modeState = new MutableState(null);
    public OffsetBox dragPosition;
    public ManipulatingSelectionHost layoutState;
    public OffsetMapping offsetMapping;

    public OffsetBox dragPosition() {
        return dragPosition;
    }

    public Text text() {
        return value.annotatedString;
    }

    public TextFieldValue currentValue() {
        return value;
    }
}
