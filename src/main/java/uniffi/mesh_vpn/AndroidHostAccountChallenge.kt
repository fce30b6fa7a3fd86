package uniffi.mesh_vpn

/**
 * The data-class toString includes verificationCode, so logging the whole object prints it.
 */
data class AndroidHostAccountChallenge (
    var `displayName`: kotlin.String, 
    var `verificationCode`: kotlin.String, 
    @get:JvmName("getExpiresAt_s_VKNKU")
    var `expiresAt`: kotlin.ULong
) {
    /** For Java, which can't call the constructor that takes unsigned values; marker is unused. */
    constructor(displayName: kotlin.String, verificationCode: kotlin.String, expiresAt: Long, @Suppress("UNUSED_PARAMETER") marker: Any?) :
        this(displayName, verificationCode, expiresAt.toULong())

    companion object
}
