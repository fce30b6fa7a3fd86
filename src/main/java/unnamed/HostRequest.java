package unnamed;

/**
 * A request from the host screen, run in order against the session on the service's thread.
 * `kind` says what to do; `target` is the pairing, the device or the network it is about, and
 * `decision` the answer to a pairing.
 */
public final class HostRequest {
    public static final int INVITE = 0;
    public static final int DECIDE_PAIRING = 1;
    public static final int CANCEL_PAIRING = 2;
    public static final int REMOVE_DEVICE = 3;
    public static final int USE_NETWORK = 4;

    public final int kind;
    public final Object target;
    public final String decision;

    public HostRequest(int kind, Object target, String decision) {
        this.kind = kind;
        this.target = target;
        this.decision = decision;
    }
}
