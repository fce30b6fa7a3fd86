package uniffi.mesh_vpn

/**
 * Where the host's pairing of a new device stands.
 */
enum class AndroidHostPairingPhase {
    IDLE,
    INVITING,
    COMPARING,
    PAIRED,
    REJECTED,
    EXPIRED;

    companion object
}
