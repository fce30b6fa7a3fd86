package unnamed;

import java.util.Objects;

/**
 * What a text field holds: its text, its selection (a packed TextRange) and the range being
 * composed by the input method, or null when nothing is being composed.
 */
public final class TextFieldValue {
    public final Text annotatedString;
    public final long selection;
    public final TextRange composition;

    public TextFieldValue(Text annotatedString, long selection, TextRange composition) {
        this.annotatedString = annotatedString;
        this.selection = selection;
        this.composition = composition;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TextFieldValue)) {
            return false;
        }
        TextFieldValue value = (TextFieldValue) other;
        return selection == value.selection && Objects.equals(composition, value.composition) && annotatedString.equals(value.annotatedString);
    }

    @Override
    public int hashCode() {
        return Objects.hash(annotatedString, selection, composition);
    }
}
