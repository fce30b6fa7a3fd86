package unnamed;

import android.os.Binder;

import com.talvalia.homereach.host.HostService;

/**
 * What HostService hands to the screen that binds it: the service itself, in the same process.
 */
public final class HostBinder extends Binder {
    public final HostService service;

    public HostBinder(HostService service) {
        this.service = service;
    }
}
