/*
 * Holds one revision-numbered state of sharing as a mutable data class: availability, visibility,
 * the receivers and transfers lists, and an optional upload limit. The unsigned fields get fixed
 * JVM getter names, and a second constructor lets Java pass a signed Long.
 */
package uniffi.mesh_vpn

import unnamed.ULongValue

/**
 * The Java constructor maps revision with toULong, which keeps the bits, so -1 becomes
 * 18446744073709551615.
 */
data class AndroidSharingSnapshot(
    @get:JvmName("getRevision_s_VKNKU")
    var `revision`: ULong,
    var `availability`: AndroidSharingAvailability,
    var `visible`: kotlin.Boolean,
    var `receivers`: List<AndroidSharingMember>,
    var `transfers`: List<AndroidTransfer>,
    @get:JvmName("getUploadLimitBytesPerSecond_6VbMDqA")
    var `uploadLimitBytesPerSecond`: ULongValue?
) {
    /** For Java, which can't call the constructor that takes unsigned values; marker is unused. */
    constructor(revision: Long, availability: AndroidSharingAvailability, visible: kotlin.Boolean, receivers: List<AndroidSharingMember>, transfers: List<AndroidTransfer>, uploadLimitBytesPerSecond: ULongValue?, @Suppress("UNUSED_PARAMETER") marker: Any?) :
        this(revision.toULong(), availability, visible, receivers, transfers, uploadLimitBytesPerSecond)

    companion object
}
