package unnamed;

/**
 * The composition local of the theme's Typography.
 */
public final class TypographyLocal {
    public static final LocalKey TYPOGRAPHY = new LocalKey("Typography");
}
