/*
 * Bundles route-related inputs into one mutable data class whose equals, hashCode and copy cover
 * every constructor property, comparing lists by element content.
 */
package uniffi.mesh_vpn

/**
 * Java callers use the marker constructor, where toULong keeps the bits, so -1L becomes
 * 18446744073709551615; the token getter has a fixed JVM name.
 */
data class AndroidHomeRouteEnvironment (
    @get:JvmName("getOperationToken_s_VKNKU")
    var `operationToken`: kotlin.ULong, 
    var `currentNetworks`: kotlin.collections.List<AndroidTunnelRoute>, 
    var `currentDnsServers`: kotlin.collections.List<kotlin.String>, 
    var `underlayEndpoints`: kotlin.collections.List<kotlin.String>, 
    var `managementEndpoints`: kotlin.collections.List<kotlin.String>, 
    var `privateDnsMode`: AndroidPrivateDnsMode
) {
    /** For Java, which can't call the constructor that takes unsigned values; marker is unused. */
    constructor(operationToken: Long, currentNetworks: kotlin.collections.List<AndroidTunnelRoute>, currentDnsServers: kotlin.collections.List<kotlin.String>, underlayEndpoints: kotlin.collections.List<kotlin.String>, managementEndpoints: kotlin.collections.List<kotlin.String>, privateDnsMode: AndroidPrivateDnsMode, @Suppress("UNUSED_PARAMETER") marker: Any?) :
        this(operationToken.toULong(), currentNetworks, currentDnsServers, underlayEndpoints, managementEndpoints, privateDnsMode)

    /**
     * Empty, so extension functions can be attached to it.
     */
    companion object
}
