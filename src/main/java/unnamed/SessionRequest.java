package unnamed;

/**
 * What TextInputSession.startInput asked for (kind 0, the only kind): the value and options a new
 * input session starts with, beside the handlers it was given.
 */
public final class SessionRequest {
    public final int kind;
    public TextFieldValue value;
    public TextInputSession session;
    public ImeOptions imeOptions;
    public EditCommandHandler onEditCommand;
    public ImeActionHandler onImeActionPerformed;

    public SessionRequest(int kind) {
        this.kind = kind;
    }

    public void applyTo(InputSession inputSession) {
        inputSession.startInput(value, imeOptions);
    }
}
