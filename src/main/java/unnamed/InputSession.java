package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * One text input session with the platform input method: the value being edited with its options
 * and the handlers its edits and action go to, the connections made for it, where its cursor is,
 * and the rect it has focused.
 */
public final class InputSession {
    public final KeyboardControllerImpl host;
    public final View view;
    public final List<WeakReference<TrackedInputConnection>> connections = new ArrayList<>();
    public final CursorAnchorTracker cursorAnchorTracker;
    public TextFieldValue state;
    public ImeOptions imeOptions;
    public EditCommandHandler onEditCommand;
    public ImeActionHandler onImeActionPerformed;
    public Rect focusedRect;

    public InputSession(KeyboardControllerImpl host) {
        this.host = host;
        this.view = host.view;
        this.cursorAnchorTracker = new CursorAnchorTracker(host);
    }

    public void startInput(TextFieldValue value, ImeOptions imeOptions, EditCommandHandler onEditCommand, ImeActionHandler onImeActionPerformed) {
        this.state = value;
        this.imeOptions = imeOptions;
        this.onEditCommand = onEditCommand;
        this.onImeActionPerformed = onImeActionPerformed;
    }

    /** The connection the view gives the input method (View.onCreateInputConnection). */
    public TrackedInputConnection createInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = imeOptions.inputType;
        outAttrs.imeOptions = imeOptions.imeAction;
        outAttrs.initialSelStart = TextRange.getMin(state.selection);
        outAttrs.initialSelEnd = TextRange.getMax(state.selection);
        TrackedInputConnection connection = new TrackedInputConnection(view, state, cursorAnchorTracker, onEditCommand, onImeActionPerformed);
        connections.add(new WeakReference<>(connection));
        return connection;
    }

    /** Ends the session: its connections close, and the input method starts over on the view. */
    public void dispose() {
        for (WeakReference<TrackedInputConnection> reference : connections) {
            TrackedInputConnection connection = reference.get();
            if (connection != null) {
                connection.active = false;
            }
        }
        host.inputMethodManager().restartInput(view);
    }
}
