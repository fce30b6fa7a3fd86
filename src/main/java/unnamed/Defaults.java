package unnamed;

/**
 * Default values the host screen's composables share: the spacing of its rows and columns and the
 * labels of its buttons.
 */
public final class Defaults {
    /** The gap between a device row's items. */
    public static final Dp ROW_ARRANGEMENT = Dimens.size12;
    /** The gap between the lines of a device row's column. */
    public static final Dp COLUMN_ARRANGEMENT = Dimens.size4;
    /** The label of the devices section's pair button. */
    public static final String HEADER_BUTTON_CONTENT = "Pair a device";
    /** The label of each device row's button. */
    public static final String DEVICE_BUTTON_CONTENT = "Manage";

    /** The state that `factory` makes to hold `value`. */
    public static Object derive(Object value, Factories factory) {
        return factory.create(value);
    }
}
