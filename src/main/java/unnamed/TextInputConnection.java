package unnamed;

/**
 * What a text field asks of the platform's text input: start and stop input, follow the field's
 * value and layout, show or hide the keyboard.
 */
public interface TextInputConnection {
    void startInput(TextFieldValue value, ImeOptions imeOptions, EditCommandHandler onEditCommand, ImeActionHandler onImeActionPerformed);

    void stopInput();

    void updateState(TextFieldValue prevValue, TextFieldValue nextValue);

    void showSoftwareKeyboard();

    void updateTextLayoutResult(TextFieldValue value, OffsetMapping offsetMapping, TextLayoutResultHolder layoutResult, PlaceableContent textToRoot, Bounds innerBounds, Bounds decorationBounds);

    void hideSoftwareKeyboard();

    void resetSession();

    void notifyFocusedRect(Bounds rect);
}
