package unnamed;

/**
 * The text a text field lays out.
 */
public final class TextDelegate {
    public Text text;
}
