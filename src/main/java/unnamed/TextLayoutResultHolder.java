package unnamed;

import android.text.Layout;

/**
 * A text field's laid-out text: where its lines and offsets sit.
 */
public final class TextLayoutResultHolder {
    public final Layout layout;
    public final LineMetrics lines;

    public TextLayoutResultHolder(Layout layout) {
        this.layout = layout;
        this.lines = new LineMetrics(layout);
    }

    public float lineLeft(int line) {
        return layout.getLineLeft(line);
    }

    public float lineRight(int line) {
        return layout.getLineRight(line);
    }
}
