/*
 * A singleton marker whose private constructor leaves INSTANCE as the only instance.
 */
package uniffi.mesh_vpn;

/**
 * @suppress
 */
public final class NoHandle {
    public static final NoHandle INSTANCE = new NoHandle();

    private NoHandle() {}
}
