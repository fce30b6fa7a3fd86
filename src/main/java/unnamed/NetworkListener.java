package unnamed;

import java.util.List;

import com.talvalia.homereach.host.HostService;

import uniffi.mesh_vpn.AndroidHomeHostSession;
import uniffi.mesh_vpn.AndroidHostNetwork;

/**
 * Receives each list of usable networks that a tracker publishes. `kind` picks what `owner` is and
 * what the list does there.
 */
public final class NetworkListener {
    public NetworkListener(int kind) {
        this.kind = kind;
    }

    public Object owner;
    public final int kind;

    public final void onNetworksChanged(List<NetworkSnapshot> snapshots) {
        switch (kind) {
            case 22: {
                // The service shows the list, and its session follows the network it is hosting on:
                // that network's new state, kept as the hosted one, or none once it is gone.
                HostService service = (HostService) owner;
                HostStateFlow stateFlow = service.stateFlow;
                Object value;
                do {
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, HostState.copy((HostState) value, null, snapshots, null, false, null, 29)));
                AndroidHostNetwork current = service.hostNetwork;
                AndroidHomeHostSession session = service.homeHostSession;
                if (current == null || session == null) {
                    return;
                }
                AndroidHostNetwork found = null;
                for (NetworkSnapshot snapshot : snapshots) {
                    if (snapshot.hostNetwork.getNetworkHandle_s_VKNKU() == current.getNetworkHandle_s_VKNKU()) {
                        found = snapshot.hostNetwork;
                    }
                }
                if (!current.equals(found)) {
                    if (found != null) {
                        service.hostNetwork = found;
                    }
                    session.networkChanged(found);
                }
                return;
            }
        }
    }
}
