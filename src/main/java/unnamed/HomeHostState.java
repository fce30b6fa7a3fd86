package unnamed;

import com.talvalia.homereach.host.HostService;

import uniffi.mesh_vpn.AndroidHostDevice;

/**
 * The host screen's actions: each becomes a HostRequest for the bound HostService, which queues it
 * or, when its queue is full, shows the busy message.
 */
public final class HomeHostState {
    public final HostService service;

    public HomeHostState(HostService service) {
        this.service = service;
    }

    /** Asks for an invitation, whose home code a new device pairs with. */
    public final void invite() {
        service.submit(new HostRequest(HostRequest.INVITE, null, null));
    }

    /** Answers the pairing `pairId`: `decision` is "approve" or "reject". */
    public final void decidePairing(String pairId, String decision) {
        service.submit(new HostRequest(HostRequest.DECIDE_PAIRING, pairId, decision));
    }

    /** Cancels the pairing `pairId`. */
    public final void cancelPairing(String pairId) {
        service.submit(new HostRequest(HostRequest.CANCEL_PAIRING, pairId, null));
    }

    /** Removes `device` from the host. */
    public final void removeDevice(AndroidHostDevice device) {
        service.submit(new HostRequest(HostRequest.REMOVE_DEVICE, device.getIdentity(), null));
    }

    /** Hosts on `network` from now on. */
    public final void useNetwork(NetworkSnapshot network) {
        service.submit(new HostRequest(HostRequest.USE_NETWORK, network, null));
    }
}
