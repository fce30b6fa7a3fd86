/*
 * Two enum constants with no attached data; the empty companion allows extensions.
 */
package uniffi.mesh_vpn

enum class AndroidHomeEnvironmentStatus {
    CLEAR,
    HOME_NETWORK_OVERLAP;

  companion object
}
