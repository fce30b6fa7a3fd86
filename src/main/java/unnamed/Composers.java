package unnamed;

/**
 * Composer constants for composable code.
 */
public final class Composers {
    /** What Composer.rememberedValue gives for a slot where nothing was remembered yet. */
    public static final EmptyValue EMPTY = EmptyValue.INSTANCE;
}
