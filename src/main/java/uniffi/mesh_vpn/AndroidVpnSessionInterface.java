package uniffi.mesh_vpn;

public interface AndroidVpnSessionInterface {
    public static final Companion Companion = AndroidVpnSessionInterface.Companion.$$INSTANCE;

    AndroidTunnelSettings prepare(AndroidClientConfig config);

    /**
     * The timeout is in milliseconds, passed as an int.
     */
    AndroidHomePresence probeHomePresence(int timeoutMs, String hostId);

    void runtimeFailure();

    void setFileSharing(AndroidFileSharing fileSharing);

    void setHighThroughputEnabled(boolean enabled);

    void shutdownAndWait_VKZWuLQ(long timeout);

    AndroidTransportSnapshot snapshot();

    /**
     * The tunnel comes in as a raw integer descriptor, with an underlay callback that protects
     * sockets.
     */
    void start(int tunFd, String localAddress, String dnsServer, AndroidUnderlay underlay);

    void startMeshOnly();

    AndroidHomeEnvironmentStatus validateHomeEnvironment(AndroidHomeRouteEnvironment environment);

    public static final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }
}
