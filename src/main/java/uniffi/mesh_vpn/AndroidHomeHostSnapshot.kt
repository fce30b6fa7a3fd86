package uniffi.mesh_vpn

/**
 * Everything a home host shows: its state, identity, the account and plan, its counters, its
 * devices and the pairing in progress.
 */
data class AndroidHomeHostSnapshot (
    var `state`: AndroidVpnState, 
    var `message`: kotlin.String, 
    var `identity`: kotlin.String, 
    var `active`: kotlin.Boolean, 
    var `accountLinked`: kotlin.Boolean, 
    var `planActive`: kotlin.Boolean, 
    var `accountChallenge`: AndroidHostAccountChallenge?, 
    @get:JvmName("getConnectedRelays_s_VKNKU")
    var `connectedRelays`: kotlin.ULong, 
    @get:JvmName("getBytesSent_s_VKNKU")
    var `bytesSent`: kotlin.ULong, 
    @get:JvmName("getBytesReceived_s_VKNKU")
    var `bytesReceived`: kotlin.ULong, 
    var `devices`: kotlin.collections.List<AndroidHostDevice>, 
    var `pairing`: AndroidHostPairing
) {
    /** For Java, which can't call the constructor that takes unsigned values; marker is unused. */
    constructor(state: AndroidVpnState, message: String, identity: String, active: Boolean, accountLinked: Boolean,
        planActive: Boolean, accountChallenge: AndroidHostAccountChallenge?, connectedRelays: Long, bytesSent: Long,
        bytesReceived: Long, devices: List<AndroidHostDevice>, pairing: AndroidHostPairing, @Suppress("UNUSED_PARAMETER") marker: Any?) :
        this(state, message, identity, active, accountLinked, planActive, accountChallenge, connectedRelays.toULong(),
            bytesSent.toULong(), bytesReceived.toULong(), devices, pairing)

    companion object
}
