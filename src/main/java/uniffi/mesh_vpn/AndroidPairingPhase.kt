package uniffi.mesh_vpn

/** The phase of an in-progress pairing. */
enum class AndroidPairingPhase {
    /** Establishing the connection to the host. */
    CONNECTING,
    COMPARE,
    /** Waiting for the host to approve. */
    WAITING_FOR_HOST,
    /** Paired. */
    PAIRED,
    /** Refused. */
    REJECTED,
    /** The approval window expired. */
    EXPIRED,
    /** Pairing failed. */
    FAILED;

    /**
     * The empty companion object lets companion extension functions be added to this enum.
     */
    companion object
}
