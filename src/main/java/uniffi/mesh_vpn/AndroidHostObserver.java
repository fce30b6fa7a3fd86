/*
 * Declares a single no-argument changed callback, the observer type that
 * AndroidHomeHostSessionInterface.observe accepts.
 */
package uniffi.mesh_vpn;

public interface AndroidHostObserver {
    public static final Companion Companion = AndroidHostObserver.Companion.$$INSTANCE;

    void changed();

    public static final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }
}
