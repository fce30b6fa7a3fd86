package uniffi.mesh_vpn

/**
 * Whether a client's internet traffic goes out through its home.
 */
enum class AndroidHomeInternetAccess {
    NOT_REQUESTED,
    GRANTED;

    companion object
}
