/*
 * Holds one tunnel configuration as a mutable data class: addresses with prefix lengths, DNS
 * servers, relay endpoints, routes, MTU, key, home-connection choices and session values. Unsigned
 * fields have getters renamed with @JvmName, and a second constructor takes signed types and
 * converts them, so Java code can both build and read it.
 */
package uniffi.mesh_vpn

/**
 * As a data class, equals and hashCode compare sessionId by array reference, not by its bytes,
 * while the lists compare by content. The Java constructor keeps the bit pattern, so a Byte prefix
 * of -128 becomes 128 and a Short mtu of -1 becomes 65535.
 */
public data class AndroidTunnelSettings (
    var `hostName`: kotlin.String? = null, 
    var `dnsServers`: kotlin.collections.List<kotlin.String>, 
    var `relayEndpoints`: kotlin.collections.List<AndroidTunnelRoute>, 
    var `ipv4Address`: kotlin.String, 
    @get:JvmName("getIpv4Prefix_w2LRezQ")
    var `ipv4Prefix`: kotlin.UByte, 
    var `ipv6Address`: kotlin.String, 
    @get:JvmName("getIpv6Prefix_w2LRezQ")
    var `ipv6Prefix`: kotlin.UByte, 
    @get:JvmName("getMtu_Mh2AYeg")
    var `mtu`: kotlin.UShort, 
    var `routes`: kotlin.collections.List<AndroidTunnelRoute>, 
    var `publicKey`: kotlin.String, 
    var `homeMode`: AndroidHomeConnectionMode, 
    var `homeDnsPolicy`: AndroidHomeDnsPolicyKind, 
    var `homeInternet`: AndroidHomeInternetAccess, 
    @get:JvmName("getPolicyGeneration_s_VKNKU")
    var `policyGeneration`: kotlin.ULong, 
    var `sessionId`: kotlin.ByteArray, 

    @get:JvmName("getOperationToken_s_VKNKU")
    var `operationToken`: kotlin.ULong
) {


    /** For Java, which can't call the constructor that takes unsigned values; marker is unused. */
    constructor(hostName: kotlin.String?, dnsServers: kotlin.collections.List<kotlin.String>, relayEndpoints: kotlin.collections.List<AndroidTunnelRoute>, ipv4Address: kotlin.String, ipv4Prefix: Byte, ipv6Address: kotlin.String, ipv6Prefix: Byte, mtu: Short, routes: kotlin.collections.List<AndroidTunnelRoute>, publicKey: kotlin.String, homeMode: AndroidHomeConnectionMode, homeDnsPolicy: AndroidHomeDnsPolicyKind, homeInternet: AndroidHomeInternetAccess, policyGeneration: Long, sessionId: kotlin.ByteArray, operationToken: Long, @Suppress("UNUSED_PARAMETER") marker: Any?) :
        this(hostName, dnsServers, relayEndpoints, ipv4Address, ipv4Prefix.toUByte(), ipv6Address, ipv6Prefix.toUByte(), mtu.toUShort(), routes, publicKey, homeMode, homeDnsPolicy, homeInternet, policyGeneration.toULong(), sessionId, operationToken.toULong())

    /**
     * The companion object has no members; it gives code outside the class a receiver for
     * companion extension functions.
     */
    companion object
}
