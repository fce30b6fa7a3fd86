package unnamed;

import android.util.Log;

/**
 * Warnings, and the failures of states the code never expects.
 */
public final class Diagnostics {
    private static final String TAG = "HomeReach";

    private Diagnostics() {
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failUnexpected() {
        throw new IllegalStateException();
    }
}
