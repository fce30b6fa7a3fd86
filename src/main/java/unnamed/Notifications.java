package unnamed;

import android.app.PendingIntent;

/**
 * Sends pending intents on the user's behalf.
 */
public final class Notifications {
    private Notifications() {
    }

    /** Sends `intent`; a cancelled one fails with IllegalStateException. */
    public static void show(PendingIntent intent) {
        try {
            intent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
    }
}
