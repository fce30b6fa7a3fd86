package uniffi.mesh_vpn

/**
 * isIpv6 alone marks the address family; prefix is an unsigned byte, 0 to 255.
 */
data class AndroidTunnelRoute(
  var network: kotlin.String, 
  var prefix: kotlin.UByte, 
  var isIpv6: kotlin.Boolean
) {
  companion object
}
