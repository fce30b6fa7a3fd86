package unnamed;

import android.net.Network;

import java.util.Objects;

import uniffi.mesh_vpn.AndroidHostNetwork;

/**
 * One usable network as NetworkSnapshotTracker publishes it: the platform network, what the host
 * session is told about it, and its label. Equal when all three are.
 */
public final class NetworkSnapshot {
    public Network network;
    public AndroidHostNetwork hostNetwork;
    public String label;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof NetworkSnapshot)) {
            return false;
        }
        NetworkSnapshot that = (NetworkSnapshot) other;
        return Objects.equals(network, that.network) && Objects.equals(hostNetwork, that.hostNetwork) && Objects.equals(label, that.label);
    }

    @Override
    public int hashCode() {
        return Objects.hash(network, hostNetwork, label);
    }
}
