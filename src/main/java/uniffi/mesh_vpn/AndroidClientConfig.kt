package uniffi.mesh_vpn

/**
 * Every field is mutable, and accessPassword is null unless a value is supplied.
 */
data class AndroidClientConfig(
    var `identityPath`: kotlin.String,
    var `gatewayIdentity`: kotlin.String,
    var `seedRelayPath`: kotlin.String,
    var `mtu`: kotlin.UShort,
    var `requestedMode`: AndroidHomeConnectionMode,
    var `activeStrictDns`: kotlin.Boolean,
    var `operationToken`: kotlin.ULong,
    var `accessPassword`: kotlin.String? = null
) {
    companion object
}
