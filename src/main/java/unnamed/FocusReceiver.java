package unnamed;

/**
 * What focusable nodes apply their focus properties to.
 */
public interface FocusReceiver {
}
