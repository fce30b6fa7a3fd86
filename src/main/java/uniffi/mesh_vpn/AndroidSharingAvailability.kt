package uniffi.mesh_vpn

/**
 * Whether sharing is available, and if not, why.
 */
enum class AndroidSharingAvailability {
    
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal values.
     */
    NOT_CONNECTED,
    CONNECTING,
    HOME_NEEDS_UPDATE,
    PAIRED_DEVICES_ONLY,
    DISABLED_BY_HOME,
    AVAILABLE,
    RECONNECTING
    ;
    companion object
}
