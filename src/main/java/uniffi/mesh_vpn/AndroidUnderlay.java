/*
 * Declares one callback, protectSocket, which takes a socket file descriptor as an int and returns
 * a boolean; AndroidVpnSessionInterface.start receives an implementation.
 */
package uniffi.mesh_vpn;

public interface AndroidUnderlay {
    public static final Companion Companion = AndroidUnderlay.Companion.$$INSTANCE;

    boolean protectSocket(int fd);

    public static final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }
}
