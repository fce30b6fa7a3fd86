package uniffi.mesh_vpn

/**
 * ULong fields are unsigned; toLong() turns values above Long.MAX_VALUE negative.
 */
data class AndroidSharingSnapshot(
    var `revision`: ULong,
    var `availability`: AndroidSharingAvailability,
    var `visible`: kotlin.Boolean,
    var `receivers`: List<AndroidSharingMember>,
    var `transfers`: List<AndroidTransfer>,
    var `uploadLimitBytesPerSecond`: ULong?
) {
    companion object
}
