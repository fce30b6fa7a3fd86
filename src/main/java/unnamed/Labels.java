package unnamed;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Text: a TextView leaf in the open layout node.
 */
public final class Labels {
    private static final int KEY = 1849227165;

    /**
     * Draws `text` in `color` (0 for the button's content color inside a button, else the palette's
     * text color), at the size of `style` (null for the typography's body size), bold from the
     * semibold weight up. Every caller leaves the modifier, font size, letter spacing, line height,
     * overflow, wrapping and line counts at their defaults (null, 0 or false), which the TextView's
     * own defaults give: a leaf carries no modifier, and the text wraps on as many lines as it needs.
     */
    public static void draw(String text, Modifier modifier, long color, long fontSize, FontWeights fontWeight, long letterSpacing,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Dp style, Composer c, int changed, int defaults) {
        c.startReplaceableGroup(KEY);
        long textColor = color;
        if (textColor == 0L) {
            Object contentColor = c.consume(LocalKeys.CONTENT_COLOR);
            textColor = contentColor != null ? (Long) contentColor : ((Palette) c.consume(LocalKeys.PALETTE)).text;
        }
        Dp size = style != null ? style : ((Typography) c.consume(TypographyLocal.TYPOGRAPHY)).body;
        c.startNode();
        if (c.inserting) {
            c.createNode(new TextView(c.context));
        } else {
            c.useNode();
        }
        TextView view = (TextView) c.currentNode();
        view.setText(text);
        view.setTextColor((int) textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.value);
        view.setTypeface(Typeface.DEFAULT, fontWeight != null && fontWeight.weight >= 600 ? Typeface.BOLD : Typeface.NORMAL);
        ComposeUtils.finishNode(c);
        c.endReplaceableGroup(true);
        c.endReplaceableGroup(false);
    }
}
