/*
 * Three enum constants with no attached data; the empty companion allows extensions.
 */
package uniffi.mesh_vpn

enum class AndroidHomeDnsPolicyKind {
    STRICT_HOME,
    CURRENT_NETWORK,
    HOST_FALLBACK;

  companion object
}
