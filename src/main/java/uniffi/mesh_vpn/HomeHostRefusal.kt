package uniffi.mesh_vpn

/**
 * Why a home host refused a client.
 */
enum class HomeHostRefusal {
    UNKNOWN_DEVICE,
    DEVICE_REMOVED,
    HOST_STOPPED;

    companion object
}
