/*
 * Holds host settings in one mutable data class with DNS and whitelist lists, file paths, an
 * unsigned MTU and password fields, where equality and copy span all eight properties.
 */
package uniffi.mesh_vpn

/**
 * From Java, mtu arrives as a Short and toUShort reinterprets its bits, so 1500 stays 1500 while
 * -1 becomes 65535.
 */
data class AndroidHostConfig (
    var `dnsServers`: kotlin.collections.List<kotlin.String>, 
    var `identityPath`: kotlin.String, 
    @get:JvmName("getMtu_Mh2AYeg")
    var `mtu`: kotlin.UShort, 
    var `password`: kotlin.String, 
    var `passwordRequired`: kotlin.Boolean, 
    var `seedRelayPath`: kotlin.String, 
    var `whitelist`: kotlin.collections.List<kotlin.String>, 
    var `whitelistEnabled`: kotlin.Boolean
) {
    /** For Java, which can't call the constructor that takes unsigned values; marker is unused. */
    constructor(dnsServers: kotlin.collections.List<kotlin.String>, identityPath: kotlin.String, mtu: Short, password: kotlin.String, passwordRequired: kotlin.Boolean, seedRelayPath: kotlin.String, whitelist: kotlin.collections.List<kotlin.String>, whitelistEnabled: kotlin.Boolean, @Suppress("UNUSED_PARAMETER") marker: Any?) :
        this(dnsServers, identityPath, mtu.toUShort(), password, passwordRequired, seedRelayPath, whitelist, whitelistEnabled)

    companion object
}
