/*
 * Two enum constants with no attached data; the empty companion allows extensions.
 */
package uniffi.mesh_vpn

enum class AndroidHomeDnsOutcome {
    RESPONDED,
    FAILED;

  companion object
}
