package unnamed;

import android.app.Notification;

/**
 * The action-builder options of API 37. The Android classes this app is built against (API 35)
 * have none of them, so there is nothing to apply here.
 */
public final class ActionApi {
    private ActionApi() {
    }

    public static void applyOptions(Notification.Action.Builder builder) {
    }

    public static void applyFlags(Notification.Action.Builder builder) {
    }
}
