package uniffi.mesh_vpn

/**
 * isIpv6 alone marks the address family; prefix is an unsigned byte, 0 to 255.
 */
data class AndroidTunnelRoute(
  var network: kotlin.String, 
  @get:JvmName("getPrefix_w2LRezQ")
  var prefix: kotlin.UByte, 
  var isIpv6: kotlin.Boolean
) {
  /** For Java, which can't call the constructor that takes unsigned values; marker is unused. */
  constructor(network: kotlin.String, prefix: Byte, isIpv6: kotlin.Boolean, @Suppress("UNUSED_PARAMETER") marker: Any?) :
      this(network, prefix.toUByte(), isIpv6)

  companion object
}
