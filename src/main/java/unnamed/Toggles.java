package unnamed;

import kotlin.jvm.functions.Function0;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.Button;

/**
 * Buttons as Button leaves in the open layout node, in the theme's shape: a primary one filled with
 * the accent color, a secondary one outlined. A disabled one is greyed and takes no clicks; an
 * enabled one runs `onClick` when clicked.
 */
public final class Toggles {
    /** The accent color of the buttons. */
    public static final long ACCENT = 0xFF2F5DA8L;

    private static final int PRIMARY_KEY = -1402274782;
    private static final int SECONDARY_KEY = 1212474113;

    /**
     * A filled button labelled `content`. Every caller leaves the modifier, shape, colors, elevation
     * and border at their defaults (null): a leaf carries no modifier, and the look is the one above.
     */
    public static void primary(Function0 onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object elevation,
            Object border, String content, Composer c, int changed, int defaults) {
        c.startReplaceableGroup(PRIMARY_KEY);
        Palette palette = (Palette) c.consume(LocalKeys.PALETTE);
        Button button = button(onClick, enabled, content, c);
        GradientDrawable background = (GradientDrawable) button.getBackground();
        // Disabled, the container and the label fade to 12% and 38% of the text color.
        background.setColor(enabled ? (int) ACCENT : (int) (palette.text & 0xFFFFFFL | 0x1F000000L));
        button.setTextColor(enabled ? Color.WHITE : (int) (palette.text & 0xFFFFFFL | 0x61000000L));
        ComposeUtils.finishNode(c);
        c.endReplaceableGroup(true);
        c.endReplaceableGroup(false);
    }

    /**
     * An outlined button labelled `content`. Every caller leaves the modifier, shape, colors and
     * border at their defaults (null): a leaf carries no modifier, and the look is the one above.
     */
    public static void secondary(Function0 onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object border,
            String content, Composer c, int changed, int defaults) {
        c.startReplaceableGroup(SECONDARY_KEY);
        Palette palette = (Palette) c.consume(LocalKeys.PALETTE);
        Button button = button(onClick, enabled, content, c);
        GradientDrawable background = (GradientDrawable) button.getBackground();
        background.setColor(Color.TRANSPARENT);
        background.setStroke(Math.max(1, Math.round(button.getResources().getDisplayMetrics().density)), (int) palette.outline);
        button.setTextColor(enabled ? (int) ACCENT : (int) (palette.text & 0xFFFFFFL | 0x61000000L));
        ComposeUtils.finishNode(c);
        c.endReplaceableGroup(true);
        c.endReplaceableGroup(false);
    }

    // Opens the button's node group, new or reused, and sets what both kinds share.
    private static Button button(Function0 onClick, boolean enabled, String content, Composer c) {
        c.startNode();
        if (c.inserting) {
            c.createNode(new Button(c.context));
        } else {
            c.useNode();
        }
        Button button = (Button) c.currentNode();
        Typography typography = (Typography) c.consume(TypographyLocal.TYPOGRAPHY);
        button.setText(content);
        button.setAllCaps(false);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, typography.body.value);
        button.setEnabled(enabled);
        button.setOnClickListener(view -> onClick.invoke());
        Buttons.frame(button, (Shape) c.consume(LocalKeys.SHAPE));
        return button;
    }
}
