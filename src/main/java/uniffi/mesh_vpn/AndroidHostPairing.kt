package uniffi.mesh_vpn

/**
 * The host's side of a pairing: the invitation it gave out, the device that answered it with the
 * code both sides compare, and each side's decision.
 */
data class AndroidHostPairing (
    var `phase`: AndroidHostPairingPhase, 
    var `invitationId`: kotlin.String?, 
    var `pairId`: kotlin.String?, 
    var `transcriptDigest`: kotlin.String?, 
    var `clientName`: kotlin.String?, 
    var `verificationCode`: kotlin.String?, 
    var `hostApproved`: kotlin.Boolean, 
    var `clientApproved`: kotlin.Boolean, 
    var `failure`: kotlin.String?
) {
    companion object
}
