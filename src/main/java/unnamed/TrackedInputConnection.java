/*
 * Bridges an input method's calls to a text session. Each edit call becomes one EditCommand, which
 * goes to the edit handler in a one-element list, and the editor action goes to the action
 * handler; both happen only while `active` holds. closeConnection clears `active`, and from then
 * on every edit and action call returns false and reaches no handler. getExtractedText records
 * whether the input method monitors the text, and under which token, and answers from `value`.
 * requestCursorUpdates passes its immediate and monitor bits on to the cursor anchor tracker.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import java.util.List;

/**
 * The connection an input method holds to a text input session. It keeps the session's latest
 * value, whether it is still open, and whether (and under which token) the input method follows
 * the extracted text. While open, it hands each edit the input method makes, and its action key, to
 * the session's handlers; once closed it reports nothing.
 */
public final class TrackedInputConnection extends BaseInputConnection {
    /**
     * Receives cursor-update requests; this class only forwards the mode bits to it.
     */
    private final CursorAnchorTracker cursorAnchorTracker;
    private final EditCommandHandler onEditCommand;
    private final ImeActionHandler onImeActionPerformed;
    /**
     * The session's current text and selection, which getExtractedText reads; it is assigned from
     * outside, and nothing here changes it.
     */
    public TextFieldValue value;
    /**
     * Starts true; closeConnection is the only code here that sets it false, and nothing sets it
     * back.
     */
    public boolean active = true;
    /**
     * Recomputed on each getExtractedText call: true only when that call's flags include the
     * monitor bit.
     */
    public boolean extractingText;
    /**
     * Token of the last monitoring request, or 0 when that request was null; calls that don't
     * monitor leave it unchanged.
     */
    public int extractedTextToken;

    public TrackedInputConnection(View view, TextFieldValue value, CursorAnchorTracker cursorAnchorTracker, EditCommandHandler onEditCommand, ImeActionHandler onImeActionPerformed) {
        // The second argument tells BaseInputConnection that this is not a full editor.
        super(view, false);
        this.value = value;
        this.cursorAnchorTracker = cursorAnchorTracker;
        this.onEditCommand = onEditCommand;
        this.onImeActionPerformed = onImeActionPerformed;
    }

    /**
     * Wraps one edit as a single-command list; the result is the input method's "still connected"
     * answer, so after closing it is false and the edit is dropped. `first` and `second` carry the
     * call's two ints, 0 when the call has fewer: deleteSurroundingText(2, 1) sends
     * DELETE_SURROUNDING_TEXT with 2 and 1.
     */
    private boolean edit(int kind, String text, int first, int second) {
        if (active) {
            onEditCommand.onEditCommands(List.of(new EditCommand(kind, text, first, second)));
        }
        return active;
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        // The new cursor position travels in `first`; `second` is 0.
        return edit(EditCommand.COMMIT_TEXT, text.toString(), newCursorPosition, 0);
    }

    @Override
    public boolean setComposingText(CharSequence text, int newCursorPosition) {
        return edit(EditCommand.SET_COMPOSING_TEXT, text.toString(), newCursorPosition, 0);
    }

    @Override
    public boolean setComposingRegion(int start, int end) {
        // A region command has no text: start and end travel as the two ints.
        return edit(EditCommand.SET_COMPOSING_REGION, null, start, end);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        return edit(EditCommand.DELETE_SURROUNDING_TEXT, null, beforeLength, afterLength);
    }

    @Override
    public boolean setSelection(int start, int end) {
        return edit(EditCommand.SET_SELECTION, null, start, end);
    }

    @Override
    public boolean finishComposingText() {
        // Carries only its kind, with no text and both ints 0.
        return edit(EditCommand.FINISH_COMPOSING_TEXT, null, 0, 0);
    }

    @Override
    public boolean performEditorAction(int editorAction) {
        // The same gate as edit: the action reaches the handler only while the connection is open.
        if (active) {
            onImeActionPerformed.onImeAction(editorAction);
        }
        return active;
    }

    @Override
    public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
        extractingText = (flags & InputConnection.GET_EXTRACTED_TEXT_MONITOR) != 0;
        if (extractingText) {
            // A request without the monitor flag clears extractingText but keeps the earlier
            // token.
            extractedTextToken = request != null ? request.token : 0;
        }
        // Answers from the stored value even after closing.
        return ExtractedTextUtils.toExtractedText(value);
    }

    @Override
    public boolean requestCursorUpdates(int cursorUpdateMode) {
        // Each bit is tested on its own, so a mode with both bits asks for an immediate update and
        // for ongoing monitoring.
        cursorAnchorTracker.requestUpdate((cursorUpdateMode & InputConnection.CURSOR_UPDATE_IMMEDIATE) != 0,
                (cursorUpdateMode & InputConnection.CURSOR_UPDATE_MONITOR) != 0);
        // Reports success whatever the tracker does, even after closing.
        return true;
    }

    @Override
    public void closeConnection() {
        // Cleared first; from here on edit and performEditorAction return false.
        active = false;
        super.closeConnection();
    }
}
