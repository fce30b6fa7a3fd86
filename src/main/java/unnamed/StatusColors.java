package unnamed;

/**
 * The color of a connected device's status, in two shades: PRIMARY reads on a light background,
 * SECONDARY on a dark one.
 */
public final class StatusColors {
    public static final long PRIMARY = 0xFF1B6E3AL;
    public static final long SECONDARY = 0xFF7BD88FL;

    /**
     * The shade that reads on the theme's background: `light` when the palette's text is dark (a
     * light background), else `dark`.
     */
    public static long resolve(long light, long dark, Composer c) {
        long text = ((Palette) c.consume(LocalKeys.PALETTE)).text;
        int brightness = ((int) (text >> 16 & 0xFF) * 299 + (int) (text >> 8 & 0xFF) * 587 + (int) (text & 0xFF) * 114) / 1000;
        return brightness < 128 ? light : dark;
    }
}
