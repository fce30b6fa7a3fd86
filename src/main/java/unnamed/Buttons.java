package unnamed;

import kotlin.jvm.functions.Function0;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Buttons: a clickable layout node drawn as its Layout says, holding the content it is given.
 */
public final class Buttons {
    private static final int KEY = 1452612883;

    public static void render(Function0 onClick, Modifier modifier, Layout layout, Owner content, Composer c, int changed) {
        c.startRestartGroup(KEY);
        c.startNode();
        if (c.inserting) {
            c.createNode();
        } else {
            c.useNode();
        }
        LayoutNode button = (LayoutNode) c.currentNode();
        button.measurePolicy = MeasurePolicyKind.COLUMN;
        button.setModifier(modifier);
        // A disabled button takes no touches, so its onClick never runs.
        button.setEnabled(layout.enabled);
        button.setOnClickListener(view -> onClick.invoke());
        frame(button, layout.shape).setColor((int) layout.containerColor);
        ComposeUtils.finishNode(c);
        // The content draws in the button's content color.
        c.provide(LocalKeys.CONTENT_COLOR, layout.contentColor);
        content.render(button, null, null, c, (changed >> 9) & 14);
        c.endReplaceableGroup(true);
        DispatchLambda restart = new DispatchLambda(0);
        restart.first = onClick;
        restart.second = modifier;
        restart.third = layout;
        restart.content = content;
        restart.changed = changed;
        c.endRestartGroup(restart);
    }

    /**
     * Gives `view` a button's background, rounded as `shape` says, and its padding of 16 dp across
     * and 8 dp down; returns the background.
     */
    static GradientDrawable frame(View view, Shape shape) {
        float density = view.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadii(shape.radii(density));
        view.setBackground(background);
        int horizontal = Math.round(Dimens.size16.toPx(density));
        int vertical = Math.round(Dimens.size8.toPx(density));
        view.setPadding(horizontal, vertical, horizontal, vertical);
        return background;
    }
}
