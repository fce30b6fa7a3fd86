/*
 * Describes one file transfer, outgoing or incoming, as a mutable data class. Its phase comes from
 * AndroidTransferPhase and its optional end from AndroidTransferEnd. The three byte counts are
 * unsigned with fixed JVM getter names, and a Java-facing constructor converts signed Longs.
 */
package uniffi.mesh_vpn

/**
 * In the Long constructor, size, transferred and bytesPerSecond pass through toULong, so a
 * negative value wraps rather than failing: -1 becomes 18446744073709551615.
 */
data class AndroidTransfer(
    var `id`: kotlin.String,
    var `outgoing`: kotlin.Boolean,
    var `peerIdentity`: kotlin.String,
    var `peerName`: kotlin.String?,
    var `fileName`: kotlin.String,
    var `mediaType`: kotlin.String?,
    @get:JvmName("getSize_s_VKNKU")
    var `size`: ULong,
    @get:JvmName("getTransferred_s_VKNKU")
    var `transferred`: ULong,
    @get:JvmName("getBytesPerSecond_s_VKNKU")
    var `bytesPerSecond`: ULong,
    var `phase`: AndroidTransferPhase,
    var `end`: AndroidTransferEnd?
) {
    /** For Java, which can't call the constructor that takes unsigned values; marker is unused. */
    constructor(id: kotlin.String, outgoing: kotlin.Boolean, peerIdentity: kotlin.String, peerName: kotlin.String?, fileName: kotlin.String, mediaType: kotlin.String?, size: Long, transferred: Long, bytesPerSecond: Long, phase: AndroidTransferPhase, end: AndroidTransferEnd?, @Suppress("UNUSED_PARAMETER") marker: Any?) :
        this(id, outgoing, peerIdentity, peerName, fileName, mediaType, size.toULong(), transferred.toULong(), bytesPerSecond.toULong(), phase, end)

    companion object
}
