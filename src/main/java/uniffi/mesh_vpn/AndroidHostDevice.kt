/*
 * Describes one device by identity, display name and two status flags.
 */
package uniffi.mesh_vpn

data class AndroidHostDevice (
    var `identity`: kotlin.String, 
    var `displayName`: kotlin.String, 
    var `confirmed`: kotlin.Boolean, 
    var `connected`: kotlin.Boolean
) {
    companion object
}
