package unnamed;

import android.app.Notification;

/**
 * The notification-builder calls of API 36. The Android classes this app is built against (API 35)
 * have none of them, so there is nothing to apply here.
 */
public final class NotificationApi36 {
    private NotificationApi36() {
    }

    public static void applyBubble(Notification.Builder builder) {
    }
}
