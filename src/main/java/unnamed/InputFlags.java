package unnamed;

import android.os.Build;

/**
 * Whether the platform can start stylus handwriting (Android 14 and later).
 */
public final class InputFlags {
    public static boolean enabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;

    private InputFlags() {
    }
}
