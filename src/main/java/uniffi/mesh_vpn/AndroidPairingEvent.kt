package uniffi.mesh_vpn

/**
 * One step of a client's pairing with a host.
 */
data class AndroidPairingEvent (
    var `phase`: AndroidPairingPhase, 
    var `hostIdentity`: kotlin.String, 
    var `clientIdentity`: kotlin.String, 
    var `verificationCode`: kotlin.String, 
    var `message`: kotlin.String, 
    var `hostName`: kotlin.String?
) {
    companion object
}
