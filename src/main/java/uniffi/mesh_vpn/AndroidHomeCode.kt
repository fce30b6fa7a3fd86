/*
 * A sealed hierarchy of three cases, each wrapping a single hostIdentity string, so a when over
 * AndroidHomeCode is exhaustive without an else branch.
 */
package uniffi.mesh_vpn

sealed class AndroidHomeCode {
    data class PairingInvitation(
        val hostIdentity: String
    ) : AndroidHomeCode() {
        companion object
    }

    data class PasswordHost(
        val hostIdentity: String
    ) : AndroidHomeCode() {
        companion object
    }

    data class HostIdentity(
        val hostIdentity: String
    ) : AndroidHomeCode() {
        companion object
    }

    
    /**
     * Empty companion, as on each case, to allow extensions.
     */
    companion object
}
