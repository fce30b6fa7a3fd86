package unnamed;

/**
 * A text field's state as its selection manager reads it: the text it lays out and its last
 * layout (null before the first).
 */
public final class ManipulatingSelectionHost {
    public TextDelegate delegate;
    public Measured layout;

    public Measured layoutResult() {
        return layout;
    }
}
