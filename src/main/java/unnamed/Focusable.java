package unnamed;

/**
 * A modifier node that takes part in focus.
 */
public interface Focusable {
    boolean isFocused();

    boolean isTarget();

    void apply(FocusReceiver receiver);
}
