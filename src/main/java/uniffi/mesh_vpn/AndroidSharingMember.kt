package uniffi.mesh_vpn

/** One network member. */
data class AndroidSharingMember (
    
    /** Device identity. */
    var `identity`: kotlin.String, 
    /** Display name. */
    var `displayName`: kotlin.String, 
    /** This device's role. */
    var `role`: AndroidMemberRole
) {
    /**
     * The fields are var, so equals and hashCode change whenever a field is reassigned.
     */
    companion object
}
