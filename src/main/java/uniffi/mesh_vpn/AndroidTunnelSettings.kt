package uniffi.mesh_vpn

/**
 * Generated equals and hashCode compare sessionId by array reference, not by content, so two
 * settings holding equal bytes still compare unequal.
 */
public data class AndroidTunnelSettings (
    var `hostName`: kotlin.String? = null, 
    var `dnsServers`: kotlin.collections.List<kotlin.String>, 
    var `relayEndpoints`: kotlin.collections.List<AndroidTunnelRoute>, 
    var `ipv4Address`: kotlin.String, 
    var `ipv4Prefix`: kotlin.UByte, 
    var `ipv6Address`: kotlin.String, 
    var `ipv6Prefix`: kotlin.UByte, 
    var `mtu`: kotlin.UShort, 
    var `routes`: kotlin.collections.List<AndroidTunnelRoute>, 
    var `publicKey`: kotlin.String, 
    var `homeMode`: AndroidHomeConnectionMode, 
    var `homeDnsPolicy`: AndroidHomeDnsPolicyKind, 
    var `homeInternet`: AndroidHomeInternetAccess, 
    var `policyGeneration`: kotlin.ULong, 
    var `sessionId`: kotlin.ByteArray, 

    var `operationToken`: kotlin.ULong
) {


    companion object
}
