package unnamed;

/**
 * The values a modifier node reads from where it sits (NodeLocals.currentValueOf).
 */
public final class Locals {
    /** The SoftwareKeyboardController of the node's window. */
    public static final LocalKey KEYBOARD_CONTROLLER = new LocalKey("KeyboardController");

    private Locals() {
    }
}
