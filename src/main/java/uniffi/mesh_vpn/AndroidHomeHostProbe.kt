/*
 * A sealed result with three cases: Admitted carries an optional host name, while PairingRequired
 * and PasswordRequired are data-free singleton objects.
 */
package uniffi.mesh_vpn

sealed class AndroidHomeHostProbe {
    data class Admitted(
        val hostName: String?
    ) : AndroidHomeHostProbe() {
        companion object
    }

    object PairingRequired : AndroidHomeHostProbe()

    object PasswordRequired : AndroidHomeHostProbe()

    companion object
}
