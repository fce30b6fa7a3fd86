/*
 * Holds the settings a client is started with as a mutable data class, and gives Java callers a
 * second constructor that takes signed Short and Long and converts them to the unsigned mtu and
 * operationToken.
 */
package uniffi.mesh_vpn

data class AndroidClientConfig(
    var `identityPath`: kotlin.String,
    var `gatewayIdentity`: kotlin.String,
    var `seedRelayPath`: kotlin.String,
    @get:JvmName("getMtu_Mh2AYeg")
    var `mtu`: kotlin.UShort,
    var `requestedMode`: AndroidHomeConnectionMode,
    var `activeStrictDns`: kotlin.Boolean,
    @get:JvmName("getOperationToken_s_VKNKU")
    var `operationToken`: kotlin.ULong,
    var `accessPassword`: kotlin.String? = null
) {
    /** For Java, which can't call the constructor that takes unsigned values; marker is unused. */
    constructor(identityPath: kotlin.String, gatewayIdentity: kotlin.String, seedRelayPath: kotlin.String, mtu: Short, requestedMode: AndroidHomeConnectionMode, activeStrictDns: kotlin.Boolean, operationToken: Long, accessPassword: kotlin.String?, @Suppress("UNUSED_PARAMETER") marker: Any?) :
        this(identityPath, gatewayIdentity, seedRelayPath, mtu.toUShort(), requestedMode, activeStrictDns, operationToken.toULong(), accessPassword)

    companion object
}
