/*
 * Four enum constants with no attached data; the empty companion allows extensions.
 */
package uniffi.mesh_vpn

enum class AndroidHomeAccessDenial {
    DEVICE_NOT_ALLOWED,
    AUTHENTICATION_FAILED,
    PLAN_INACTIVE,
    POLICY_PENDING;

  companion object
}
