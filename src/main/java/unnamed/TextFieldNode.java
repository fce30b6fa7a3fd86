package unnamed;

/**
 * A text field's layout node: it keeps the last text layout its provider made.
 */
public final class TextFieldNode {
    public TextLayoutProvider layoutProvider;
    public Object result;
}
