/*
 * Turns the networks map, which pairs each Network with its capabilities and link properties, into
 * a list of NetworkSnapshot values. That list is passed to the listener only when it differs from
 * the previous one. publishNetworks reads the map without taking lock, while releaseHomeNetwork
 * holds lock while it unbinds the process from any network. close unregisters the callback and
 * then unbinds.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.lang.invoke.VarHandle;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import uniffi.mesh_vpn.AndroidHostNetwork;

import kotlin.collections.CollectionsKt;

public final class NetworkSnapshotTracker implements AutoCloseable {
    public ConnectivityManager connectivityManager;
    public NetworkListener listener;
    public LinkedHashMap<Network, NetworkEntry> networks;
    public Object lock;
    public List<NetworkSnapshot> lastSnapshot;
    public NetworkCallback callback;

    // Collects usable non-VPN Wi-Fi and Ethernet networks and notifies the listener when they change.
    public final void publishNetworks() {
        ArrayList snapshots = new ArrayList<NetworkSnapshot>();
        // LinkedHashMap iterates in insertion order, so the snapshot order follows the map, and a
        // change of order alone counts as a change at the equality check below.
        for (Map.Entry<Network, NetworkEntry> entry : networks.entrySet()) {
            var network = entry.getKey();
            var networkEntry = entry.getValue();
            NetworkCapabilities capabilities = networkEntry.capabilities;
            LinkProperties properties = networkEntry.linkProperties;
            // A network is skipped until both its capabilities and its link properties are
            // present.
            if (capabilities == null || properties == null) {
                continue;
            }

            // Networks without NOT_VPN, that is VPNs, are left out; below, every transport other
            // than Wi-Fi and Ethernet is left out too.
            if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)) {
                continue;
            }

            var isWifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            if (!(isWifi || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                continue;
            }

            var interfaceName = properties.getInterfaceName();
            if (interfaceName == null) {
                continue;
            }
            List<LinkAddress> linkAddresses = properties.getLinkAddresses();

            var usableAddresses = new ArrayList<LinkAddress>();
            for (LinkAddress it : linkAddresses) {
                // Loopback, link-local (for example fe80::1) and wildcard addresses are dropped,
                // and only the rest are published.
                if (it.getAddress().isLoopbackAddress() || it.getAddress().isLinkLocalAddress()) {
                    continue;
                }
                else if (it.getAddress().isAnyLocalAddress()) {
                    continue;
                }
                usableAddresses.add(it);
            }

            var addressesWithPrefix = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(usableAddresses, 10));
            for (var it : usableAddresses) {
                addressesWithPrefix.add(it.getAddress().getHostAddress() + "/" + it.getPrefixLength());
            }
            List addresses = CollectionUtils.toList(addressesWithPrefix);

            List<InetAddress> dnsServers = properties.getDnsServers();

            var usableDnsServers = new ArrayList<InetAddress>();
            // DNS servers lose only loopback and link-local entries; unlike the interface
            // addresses, a wildcard DNS address is kept.
            for (InetAddress it : dnsServers) {
                if (it.isLoopbackAddress()) {
                    continue;
                }
                else if (it.isLinkLocalAddress()) {
                    continue;
                }
                usableDnsServers.add(it);
            }

            var hostAddresses = new ArrayList<String>();
            for (InetAddress it : usableDnsServers) {
                var hostAddress = it.getHostAddress();
                if (hostAddress != null) {
                    hostAddresses.add(hostAddress);
                }
            }
            List dnsAddresses = CollectionUtils.toList(hostAddresses);

            // A network with no usable address or no usable DNS server gets no snapshot at all.
            if (addresses.isEmpty() || dnsAddresses.isEmpty()) {
                continue;
            }

            var hostNetwork = new AndroidHostNetwork(network.getNetworkHandle(), interfaceName, addresses, dnsAddresses, null);
            // The only transport admitted above besides Wi-Fi is Ethernet.
            var label = StringFormat.concat(isWifi ? "Wi-Fi" : "Ethernet", " · ", interfaceName);
            var snapshot = new NetworkSnapshot();
            snapshot.network = network;
            snapshot.hostNetwork = hostNetwork;
            snapshot.label = label;
            VarHandle.storeStoreFence();
            snapshots.add(snapshot);
        }
        // When lastSnapshot is null the listener is always notified, even for an empty list, since
        // an ArrayList never equals null. Otherwise the lists are compared element by element.
        if (!snapshots.equals(this.lastSnapshot)) {
            this.lastSnapshot = snapshots;
            this.listener.onNetworksChanged(snapshots);
        }
    }

    public final void releaseHomeNetwork() {
        synchronized(lock) {
            // Passing null clears the process binding; a false result becomes an exception, thrown
            // while the lock is still held.
            var released = connectivityManager.bindProcessToNetwork(null);
            if (!released) {
                throw new IllegalStateException("Android could not release the home connection");
            }
        }
    }

    @Override
    public final void close() {
        // The callback is removed first, so if the unbinding below throws, the callback is already
        // gone.
        connectivityManager.unregisterNetworkCallback(callback);
        releaseHomeNetwork();
    }
}
