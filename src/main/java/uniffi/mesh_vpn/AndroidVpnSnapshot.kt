package uniffi.mesh_vpn

/**
 * The state and counters of a password and whitelist host.
 */
data class AndroidVpnSnapshot (
    var `state`: AndroidVpnState, 
    var `message`: kotlin.String, 
    var `publicKey`: kotlin.String, 
    @get:JvmName("getConnectedRelays_s_VKNKU")
    var `connectedRelays`: kotlin.ULong, 
    @get:JvmName("getPacketsSent_s_VKNKU")
    var `packetsSent`: kotlin.ULong, 
    @get:JvmName("getPacketsReceived_s_VKNKU")
    var `packetsReceived`: kotlin.ULong, 
    @get:JvmName("getBytesSent_s_VKNKU")
    var `bytesSent`: kotlin.ULong, 
    @get:JvmName("getBytesReceived_s_VKNKU")
    var `bytesReceived`: kotlin.ULong, 
    @get:JvmName("getDroppedPackets_s_VKNKU")
    var `droppedPackets`: kotlin.ULong
) {
    /** For Java, which can't call the constructor that takes unsigned values; marker is unused. */
    constructor(state: AndroidVpnState, message: String, publicKey: String, connectedRelays: Long, packetsSent: Long,
        packetsReceived: Long, bytesSent: Long, bytesReceived: Long, droppedPackets: Long, @Suppress("UNUSED_PARAMETER") marker: Any?) :
        this(state, message, publicKey, connectedRelays.toULong(), packetsSent.toULong(), packetsReceived.toULong(),
            bytesSent.toULong(), bytesReceived.toULong(), droppedPackets.toULong())

    companion object
}
