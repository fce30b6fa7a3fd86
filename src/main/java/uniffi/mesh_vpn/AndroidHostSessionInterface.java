/*
 * Declares a host session that starts from an AndroidHostConfig, stops, reports an
 * AndroidVpnSnapshot, and updates a whitelist from an enabled flag and a list of string entries.
 */
package uniffi.mesh_vpn;

import java.util.List;

public interface AndroidHostSessionInterface {
    public static final Companion Companion = AndroidHostSessionInterface.Companion.$$INSTANCE;

    void start(AndroidHostConfig config);

    void stop();

    AndroidVpnSnapshot snapshot();

    void updateWhitelist(boolean enabled, List<String> entries);

    public static final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }
}
