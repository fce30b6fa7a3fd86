package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

/**
 * One action of a notification before it is built: icon, title, what it sends, and its extras.
 */
public final class ActionSpec {
    public IconCompat icon;
    public CharSequence title;
    public PendingIntent intent;
    public Bundle extras;
}
