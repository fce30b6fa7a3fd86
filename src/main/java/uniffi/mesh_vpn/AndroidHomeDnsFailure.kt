/*
 * Four enum constants with no attached data; the empty companion allows extensions.
 */
package uniffi.mesh_vpn

enum class AndroidHomeDnsFailure {
    TIMEOUT,
    IO,
    INVALID_RESPONSE,
    RESOLVER_RCODE;

  companion object
}
