/*
 * Declares a VPN session. prepare turns an AndroidClientConfig into AndroidTunnelSettings, start
 * takes a tun descriptor, IPv4 and IPv6 strings and an AndroidUnderlay, and startMeshOnly starts
 * without them. The remaining methods probe home presence, validate a home route environment,
 * attach file sharing, toggle high throughput, report snapshots, signal a runtime failure and shut
 * down within a timeout.
 */
package uniffi.mesh_vpn;

public interface AndroidVpnSessionInterface {
    public static final Companion Companion = AndroidVpnSessionInterface.Companion.$$INSTANCE;

    AndroidTunnelSettings prepare(AndroidClientConfig config);

    /**
     * The cached home address may be empty when none is known yet.
     */
    AndroidHomePresence probeHomePresence(int attempt, String cachedHomeIp);

    void runtimeFailure();

    void setFileSharing(AndroidFileSharing fileSharing);

    void setHighThroughputEnabled(boolean enabled);

    void shutdownAndWait_VKZWuLQ(long timeout);

    AndroidTransportSnapshot snapshot();

    void start(int tunFd, String tunnelIpv4, String tunnelIpv6, AndroidUnderlay underlay);

    void startMeshOnly();

    AndroidHomeEnvironmentStatus validateHomeEnvironment(AndroidHomeRouteEnvironment environment);

    public static final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }
}
