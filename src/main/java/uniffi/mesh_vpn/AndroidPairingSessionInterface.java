/*
 * Declares a pairing session that hands out AndroidPairingEvent values one at a time through
 * nextEvent and can be approved, rejected or cancelled.
 */
package uniffi.mesh_vpn;

public interface AndroidPairingSessionInterface {
    public static final Companion Companion = AndroidPairingSessionInterface.Companion.$$INSTANCE;

    void approve();

    void cancel();

    AndroidPairingEvent nextEvent();

    void reject();

    public static final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }
}
