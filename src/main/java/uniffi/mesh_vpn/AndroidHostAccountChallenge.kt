package uniffi.mesh_vpn

/**
 * The data-class toString includes verificationCode, so logging the whole object prints it.
 */
data class AndroidHostAccountChallenge (
    var `displayName`: kotlin.String, 
    var `verificationCode`: kotlin.String, 
    var `expiresAt`: kotlin.ULong
) {
    companion object
}
