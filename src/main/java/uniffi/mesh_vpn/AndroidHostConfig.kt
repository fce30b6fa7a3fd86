package uniffi.mesh_vpn

/**
 * The data-class toString includes password, so logging this object writes out the password.
 */
data class AndroidHostConfig (
    var `dnsServers`: kotlin.collections.List<kotlin.String>, 
    var `identityPath`: kotlin.String, 
    var `mtu`: kotlin.UShort, 
    var `password`: kotlin.String, 
    var `passwordRequired`: kotlin.Boolean, 
    var `seedRelayPath`: kotlin.String, 
    var `whitelist`: kotlin.collections.List<kotlin.String>, 
    var `whitelistEnabled`: kotlin.Boolean
) {
    companion object
}
