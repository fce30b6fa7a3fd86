/*
 * Declares one no-argument callback, changed, which passes no data about what changed.
 */
package uniffi.mesh_vpn;

public interface AndroidFileSharingObserver {
    public static final Companion Companion = AndroidFileSharingObserver.Companion.$$INSTANCE;

    void changed();

    public static final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }
}
