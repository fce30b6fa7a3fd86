/*
 * Draws `content` inside a restart group with the three theme values provided, then registers a
 * restart lambda holding the same arguments.
 */
package unnamed;

/**
 * The app's theme: provides its Palette, Shape and Typography to the content it draws.
 */
public final class Theme {
    private static final int KEY = -1780453921;

    public static void draw(Palette palette, Shape shape, Typography typography, Owner content, Composer c, int changed) {
        c.startRestartGroup(KEY);
        c.provide(LocalKeys.PALETTE, palette);
        c.provide(LocalKeys.SHAPE, shape);
        c.provide(TypographyLocal.TYPOGRAPHY, typography);
        // Shifting changed right by nine and masking with 14 keeps its bits 1 to 3; for example,
        // changed 0x600 gives 2.
        content.render(null, null, null, c, (changed >> 9) & 14);
        DispatchLambda restart = new DispatchLambda(2);
        restart.first = palette;
        restart.second = shape;
        restart.third = typography;
        restart.content = content;
        restart.changed = changed;
        c.endRestartGroup(restart);
    }
}
