package unnamed;

import java.util.List;
import java.util.Objects;

import uniffi.mesh_vpn.AndroidHomeHostSnapshot;

/**
 * What the host screen shows: the session's last snapshot, the usable home networks, the home code
 * of the invitation given out, whether a request is running, and the message to show.
 */
public final class HostState {
    public final AndroidHomeHostSnapshot snapshot;
    public final List<NetworkSnapshot> networks;
    public final String invitation;
    public final boolean working;
    public final String message;

    public HostState() {
        this(null, Empty.LIST, null, false, null);
    }

    public HostState(AndroidHomeHostSnapshot snapshot, List<NetworkSnapshot> networks, String invitation, boolean working,
            String message) {
        this.snapshot = snapshot;
        this.networks = networks;
        this.invitation = invitation;
        this.working = working;
        this.message = message;
    }

    /**
     * A copy with the given values, except where bit i of mask is set: there the i-th value is kept
     * from state.
     */
    public static HostState copy(HostState state, AndroidHomeHostSnapshot snapshot, List<NetworkSnapshot> networks,
            String invitation, boolean working, String message, int mask) {
        return new HostState((mask & 1) != 0 ? state.snapshot : snapshot, (mask & 2) != 0 ? state.networks : networks,
                (mask & 4) != 0 ? state.invitation : invitation, (mask & 8) != 0 ? state.working : working,
                (mask & 16) != 0 ? state.message : message);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof HostState)) {
            return false;
        }
        HostState that = (HostState) other;
        return Objects.equals(snapshot, that.snapshot) && Objects.equals(networks, that.networks)
                && Objects.equals(invitation, that.invitation) && working == that.working
                && Objects.equals(message, that.message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(snapshot, networks, invitation, working, message);
    }
}
