/*
 * Declares the operations of a home-host session. A session is started with a network, a device
 * name and an enabled flag, and is later stopped. In between it can react to network changes,
 * register an AndroidHostObserver, create invitations, decide or cancel pairing requests by id,
 * remove devices and take snapshots.
 */
package uniffi.mesh_vpn;

public interface AndroidHomeHostSessionInterface {
    public static final Companion Companion = AndroidHomeHostSessionInterface.Companion.$$INSTANCE;

    void cancelPairing(String requestId);

    String createInvitation();

    /**
     * The decision arrives as a plain string rather than an enum type.
     */
    void decidePairing(String requestId, String decision);

    void networkChanged(AndroidHostNetwork network);

    void observe(AndroidHostObserver observer);

    void removeDevice(String deviceId);

    AndroidHomeHostSnapshot snapshot();

    void start(AndroidHostNetwork network, String deviceName, boolean enabled);

    void stop();

    public static final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }
}
