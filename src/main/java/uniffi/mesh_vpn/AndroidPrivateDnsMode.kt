package uniffi.mesh_vpn

/**
 * The Android device's Private DNS setting.
 */
enum class AndroidPrivateDnsMode {
    
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal values.
     */
    OFF,
    AUTOMATIC,
    STRICT,
    UNKNOWN
    ;
    companion object
}
