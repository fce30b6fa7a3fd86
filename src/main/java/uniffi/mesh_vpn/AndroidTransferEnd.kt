/*
 * Lists the eighteen reasons an AndroidTransfer's end can hold, covering declines, cancellations,
 * peer and home changes, and storage, integrity or source failures.
 */
package uniffi.mesh_vpn

enum class AndroidTransferEnd {
    
    DECLINED,
    PEER_BUSY,
    TOO_LARGE,
    INSUFFICIENT_STORAGE,
    NOT_ACCEPTING,
    INCOMPATIBLE,
    CANCELLED_BY_YOU,
    CANCELLED_BY_PEER,
    PEER_LEFT_HOME,
    SHARING_DISABLED_BY_HOME,
    PEER_UNREACHABLE,
    EXPIRED,
    INTEGRITY_FAILURE,
    STORAGE_FAILURE,
    SOURCE_FAILURE,
    CONNECTION_CHANGED,
    REMOVED_FROM_HOME,
    RECEIVER_UNAVAILABLE;

    companion object
}
