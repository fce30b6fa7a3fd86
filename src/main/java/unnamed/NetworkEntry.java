package unnamed;

import android.net.LinkProperties;
import android.net.NetworkCapabilities;

/**
 * What the system last told of one network; either part is null until it arrives.
 */
public final class NetworkEntry {
    public NetworkCapabilities capabilities;
    public LinkProperties linkProperties;
}
