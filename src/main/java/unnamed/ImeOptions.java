package unnamed;

/**
 * How a text field asks the input method to behave: its EditorInfo input type and action.
 */
public final class ImeOptions {
    public final int inputType;
    public final int imeAction;

    public ImeOptions(int inputType, int imeAction) {
        this.inputType = inputType;
        this.imeAction = imeAction;
    }
}
