/*
 * Wraps a string as a value: two Text objects are equal exactly when their strings are, and
 * toString gives the string itself.
 */
package unnamed;

/**
 * The text of a text field or layout.
 */
public final class Text {
    public final String text;

    public Text(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Text && ((Text) other).text.equals(text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
