package uniffi.mesh_vpn

/**
 * The state of a session, as the native engine reports it.
 */
enum class AndroidVpnState {
    STOPPED,
    STARTING,
    RUNNING,
    STOPPING,
    ERROR;

    companion object
}
