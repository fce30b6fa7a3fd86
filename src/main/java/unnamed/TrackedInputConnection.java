package unnamed;

import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

/**
 * The connection an input method holds to a text input session. It keeps the session's latest
 * value, whether it is still open, and whether (and under which token) the input method follows
 * the extracted text.
 */
public final class TrackedInputConnection extends BaseInputConnection {
    private final CursorAnchorTracker cursorAnchorTracker;
    public TextFieldValue value;
    public boolean active = true;
    public boolean extractingText;
    public int extractedTextToken;

    public TrackedInputConnection(View view, TextFieldValue value, CursorAnchorTracker cursorAnchorTracker) {
        super(view, false);
        this.value = value;
        this.cursorAnchorTracker = cursorAnchorTracker;
    }

    @Override
    public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
        extractingText = (flags & InputConnection.GET_EXTRACTED_TEXT_MONITOR) != 0;
        if (extractingText) {
            extractedTextToken = request != null ? request.token : 0;
        }
        return ExtractedTextUtils.toExtractedText(value);
    }

    @Override
    public boolean requestCursorUpdates(int cursorUpdateMode) {
        cursorAnchorTracker.requestUpdate((cursorUpdateMode & InputConnection.CURSOR_UPDATE_IMMEDIATE) != 0,
                (cursorUpdateMode & InputConnection.CURSOR_UPDATE_MONITOR) != 0);
        return true;
    }

    @Override
    public void closeConnection() {
        active = false;
        super.closeConnection();
    }
}
