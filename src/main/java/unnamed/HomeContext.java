package unnamed;

/**
 * What the host screen shows of the host, for the devices section's body: the HostState it last
 * followed (the invitation's home code, the snapshot with the pairing in progress).
 */
public final class HomeContext {
    /** Compose's stability flags of this class: stable. */
    public static final int STABILITY = 0;

    public final HostState state;

    public HomeContext(HostState state) {
        this.state = state;
    }
}
