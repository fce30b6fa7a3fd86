package unnamed;

/**
 * Receives the action key an input method performs (an EditorInfo.IME_ACTION_* value).
 */
public interface ImeActionHandler {
    void onImeAction(int action);
}
