/*
 * Keeps the tracker's per-network map in step with platform callbacks. Each callback changes or
 * drops one entry while holding the tracker's lock, then republishes inside that same lock.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Records what the system says of each network in its tracker, then has the tracker publish the
 * usable ones.
 */
public final class NetworkCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkSnapshotTracker tracker;

    public NetworkCallback(NetworkSnapshotTracker tracker) {
        this.tracker = tracker;
    }

    private NetworkEntry entry(Network network) {
        // Makes an empty entry the first time a network is seen, so a capabilities or link update
        // that comes before onAvailable still has an entry to fill.
        return tracker.networks.computeIfAbsent(network, key -> new NetworkEntry());
    }

    @Override
    public void onAvailable(Network network) {
        synchronized (tracker.lock) {
            entry(network);
            tracker.publishNetworks();
        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        synchronized (tracker.lock) {
            entry(network).capabilities = capabilities;
            tracker.publishNetworks();
        }
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        synchronized (tracker.lock) {
            entry(network).linkProperties = linkProperties;
            tracker.publishNetworks();
        }
    }

    @Override
    public void onLost(Network network) {
        synchronized (tracker.lock) {
            // The whole entry is dropped, so a later callback for the same network starts again
            // from an empty entry.
            tracker.networks.remove(network);
            tracker.publishNetworks();
        }
    }
}
