/*
 * Declares a probe that takes an address, host id, device id and credential and returns an
 * AndroidHomeHostProbe, plus a no-argument cancel.
 */
package uniffi.mesh_vpn;

public interface AndroidHomeProbeInterface {
    public static final Companion Companion = AndroidHomeProbeInterface.Companion.$$INSTANCE;

    void cancel();

    AndroidHomeHostProbe probe(String address, String hostId, String deviceId, String credential);

    public static final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }
}
