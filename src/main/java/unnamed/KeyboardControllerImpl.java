package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.compose.ui.platform.SoftwareKeyboardController;

/**
 * The platform input method as one view sees it: shows and hides the software keyboard for the
 * view and hands out the InputMethodManager its text input talks to.
 */
public final class KeyboardControllerImpl implements SoftwareKeyboardController {
    public final View view;
    private InputMethodManager inputMethodManager;

    public KeyboardControllerImpl(View view) {
        this.view = view;
    }

    public InputMethodManager inputMethodManager() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        return inputMethodManager;
    }

    @Override
    public void show() {
        inputMethodManager().showSoftInput(view, 0);
    }

    @Override
    public void hide() {
        inputMethodManager().hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
