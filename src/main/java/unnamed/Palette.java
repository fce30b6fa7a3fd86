package unnamed;

/**
 * The theme's colors, each an ARGB value in a long.
 */
public final class Palette {
    public final long text;
    public final long mutedText;
    public final long outline;

    public Palette(long text, long mutedText, long outline) {
        this.text = text;
        this.mutedText = mutedText;
        this.outline = outline;
    }
}
