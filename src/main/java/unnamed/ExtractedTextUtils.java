package unnamed;

import android.view.inputmethod.ExtractedText;

/**
 * Converts a text field's value into the ExtractedText an input method shows in its own editor.
 */
public final class ExtractedTextUtils {
    private ExtractedTextUtils() {
    }

    public static ExtractedText toExtractedText(TextFieldValue value) {
        String text = value.annotatedString.text;
        ExtractedText extracted = new ExtractedText();
        extracted.text = text;
        extracted.startOffset = 0;
        // -1 means the whole text.
        extracted.partialStartOffset = -1;
        extracted.partialEndOffset = text.length();
        extracted.selectionStart = TextRange.getMin(value.selection);
        extracted.selectionEnd = TextRange.getMax(value.selection);
        extracted.flags = text.indexOf('\n') >= 0 ? 0 : ExtractedText.FLAG_SINGLE_LINE;
        return extracted;
    }
}
