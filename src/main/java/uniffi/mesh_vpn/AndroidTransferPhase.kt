/*
 * Names the nine phases an AndroidTransfer reports in its phase field.
 */
package uniffi.mesh_vpn

enum class AndroidTransferPhase {
    
    WAITING_FOR_PEER,
    AWAITING_DECISION,
    TRANSFERRING,
    VERIFYING,
    AWAITING_COMMIT,
    COMPLETED,
    REJECTED,
    CANCELLED,
    FAILED;

    companion object
}
