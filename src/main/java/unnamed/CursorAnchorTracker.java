package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.EditorBoundsInfo;

/**
 * Tells the input method where a text input session's selection and cursor sit on screen
 * (CursorAnchorInfo), from the field's last layout. The fields are guarded by `lock`.
 */
public final class CursorAnchorTracker {
    public final Object lock = new Object();
    private final KeyboardControllerImpl host;
    public TextFieldValue value;
    public OffsetMapping offsetMapping;
    public TextLayoutResultHolder layoutResult;
    public Bounds innerBounds;
    public Bounds decorationBounds;
    /** The input method wants an update after each layout. */
    public boolean monitorEnabled;
    /** The input method asked for an update that no layout has answered yet. */
    public boolean immediateRequestPending;

    public CursorAnchorTracker(KeyboardControllerImpl host) {
        this.host = host;
    }

    /** The input method's InputConnection.requestCursorUpdates. */
    public void requestUpdate(boolean immediate, boolean monitor) {
        synchronized (lock) {
            monitorEnabled = monitor;
            if (immediate) {
                immediateRequestPending = true;
                if (value != null) {
                    update();
                }
            }
        }
    }

    /** Sends the selection, the composition and the cursor; called under `lock` with a layout. */
    public void update() {
        CursorAnchorInfo.Builder builder = new CursorAnchorInfo.Builder();
        int[] location = new int[2];
        host.view.getLocationOnScreen(location);
        Matrix matrix = new Matrix();
        matrix.setTranslate(location[0], location[1]);
        builder.setMatrix(matrix);

        int selectionStart = TextRange.getMin(value.selection);
        int selectionEnd = TextRange.getMax(value.selection);
        builder.setSelectionRange(selectionStart, selectionEnd);
        if (value.composition != null) {
            int compositionStart = TextRange.getMin(value.composition.packedValue);
            int compositionEnd = TextRange.getMax(value.composition.packedValue);
            builder.setComposingText(compositionStart, value.annotatedString.text.subSequence(compositionStart, compositionEnd));
        }
        if (selectionStart == selectionEnd) {
            // The cursor is visible where its top or bottom lies inside the field's inner bounds.
            Layout layout = layoutResult.layout;
            int offset = offsetMapping.map(selectionStart);
            int line = layout.getLineForOffset(offset);
            float x = layout.getPrimaryHorizontal(offset);
            float top = layout.getLineTop(line);
            float bottom = layout.getLineBottom(line);
            boolean topVisible = contains(innerBounds, x, top);
            boolean bottomVisible = contains(innerBounds, x, bottom);
            int flags = 0;
            if (topVisible || bottomVisible) {
                flags |= CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION;
            }
            if (!topVisible || !bottomVisible) {
                flags |= CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION;
            }
            builder.setInsertionMarkerLocation(x, top, layout.getLineBaseline(line), bottom, flags);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            builder.setEditorBoundsInfo(new EditorBoundsInfo.Builder()
                    .setEditorBounds(toRectF(decorationBounds))
                    .setHandwritingBounds(toRectF(innerBounds))
                    .build());
        }
        host.inputMethodManager().updateCursorAnchorInfo(host.view, builder.build());
        immediateRequestPending = false;
    }

    private static boolean contains(Bounds bounds, float x, float y) {
        return x >= bounds.left && x <= bounds.right && y >= bounds.top && y <= bounds.bottom;
    }

    private static RectF toRectF(Bounds bounds) {
        return new RectF(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }
}
