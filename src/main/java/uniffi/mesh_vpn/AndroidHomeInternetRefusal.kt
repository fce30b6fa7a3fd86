package uniffi.mesh_vpn

/**
 * Why the host refused to carry a client's internet traffic.
 */
enum class AndroidHomeInternetRefusal {
    HOST_DISABLED,
    PLAN_INACTIVE;

    companion object
}
