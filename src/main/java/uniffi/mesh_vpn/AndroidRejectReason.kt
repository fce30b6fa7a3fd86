package uniffi.mesh_vpn

/** Why the receiver refuses an offer. */
enum class AndroidRejectReason {
    
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal values.
     */
    DECLINED,
    INSUFFICIENT_STORAGE
    ;
    companion object
}
