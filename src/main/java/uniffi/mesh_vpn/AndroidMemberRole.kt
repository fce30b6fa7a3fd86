package uniffi.mesh_vpn

/**
 * A sharing member's role in the home network.
 */
enum class AndroidMemberRole {
    HOST,
    CLIENT;

    companion object
}
