/*
 * Two enum constants with no attached data; the empty companion allows extensions.
 */
package uniffi.mesh_vpn

enum class AndroidHomeConnectionMode {
    HOME_ONLY,
    HOME_INTERNET;

  companion object
}
