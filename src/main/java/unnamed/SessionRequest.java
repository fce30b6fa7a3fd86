package unnamed;

/**
 * What TextInputSession.startInput asked for (kind 0, the only kind): the value, options and
 * handlers a new input session starts with.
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
        inputSession.startInput(value, imeOptions, onEditCommand, onImeActionPerformed);
    }
}
