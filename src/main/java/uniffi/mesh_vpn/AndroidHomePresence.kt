package uniffi.mesh_vpn

/**
 * Whether the device is on its home network now.
 */
enum class AndroidHomePresence {
    AT_HOME,
    AWAY,
    UNKNOWN;

    companion object
}
