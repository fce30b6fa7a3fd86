/*
 * Declares the operations a file-sharing object exposes: toggling visibility, taking a snapshot,
 * sending a file to a device and port, committing a result, and accepting, rejecting, cancelling
 * or dismissing entries by string id, plus marking a disconnect.
 */
package uniffi.mesh_vpn;

public interface AndroidFileSharingInterface {
    Companion Companion = AndroidFileSharingInterface.Companion.$$INSTANCE;

    void setVisible(boolean visible);

    AndroidSharingSnapshot snapshot();

    String sendFile(String destinationDeviceId, int port, String filePath, String filename);

    void commitResult(String transferId, boolean success);

    void accept(String itemId, int sinkDescriptor);

    void reject(String itemId, AndroidRejectReason reason);

    void cancel(String transferId);

    void dismiss(String itemId);

    void markDisconnected();

    final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }
}
