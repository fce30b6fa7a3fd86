package uniffi.mesh_vpn

/**
 * Mutable vars feed equals and hashCode, so changing an instance held in a hash set breaks lookup.
 */
data class AndroidTransfer(
    var `id`: kotlin.String,
    var `outgoing`: kotlin.Boolean,
    var `peerIdentity`: kotlin.String,
    var `peerName`: kotlin.String?,
    var `fileName`: kotlin.String,
    var `mediaType`: kotlin.String?,
    var `size`: ULong,
    var `transferred`: ULong,
    var `bytesPerSecond`: ULong,
    var `phase`: AndroidTransferPhase,
    var `end`: AndroidTransferEnd?
) {
    companion object
}
