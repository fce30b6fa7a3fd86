package unnamed;

import android.view.KeyEvent;

/**
 * Handles a platform key event and says whether it consumed it.
 */
public interface KeyEventHandler {
    boolean onKeyEvent(KeyEvent event);

    /** Hands `event` to `handler`; the answer comes back boxed. */
    static Object handleKey(KeyEventHandler handler, KeyEvent event) {
        return Boolean.valueOf(handler.onKeyEvent(event));
    }
}
