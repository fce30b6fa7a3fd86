package uniffi.mesh_vpn

/**
 * Equality and hashCode cover every field, including list contents, so changing a var breaks
 * hashed lookups.
 */
data class AndroidHomeRouteEnvironment (
    var `operationToken`: kotlin.ULong, 
    var `currentNetworks`: kotlin.collections.List<AndroidTunnelRoute>, 
    var `currentDnsServers`: kotlin.collections.List<kotlin.String>, 
    var `underlayEndpoints`: kotlin.collections.List<kotlin.String>, 
    var `managementEndpoints`: kotlin.collections.List<kotlin.String>, 
    var `privateDnsMode`: AndroidPrivateDnsMode
) {
    companion object
}
