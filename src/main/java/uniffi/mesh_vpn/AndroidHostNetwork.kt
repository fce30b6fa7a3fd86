package uniffi.mesh_vpn

data class AndroidHostNetwork (
    @get:JvmName("getNetworkHandle_s_VKNKU")
    var `networkHandle`: kotlin.ULong, 
    var `interfaceName`: kotlin.String, 
    var `addresses`: kotlin.collections.List<kotlin.String>, 
    var `dnsServers`: kotlin.collections.List<kotlin.String>
) {
    /** For Java, which can't call the constructor that takes unsigned values; marker is unused. */
    constructor(networkHandle: Long, interfaceName: kotlin.String, addresses: kotlin.collections.List<kotlin.String>, dnsServers: kotlin.collections.List<kotlin.String>, @Suppress("UNUSED_PARAMETER") marker: Any?) :
        this(networkHandle.toULong(), interfaceName, addresses, dnsServers)

    companion object
}
