package uniffi.mesh_vpn

data class AndroidHostNetwork (
    var `networkHandle`: kotlin.ULong, 
    var `interfaceName`: kotlin.String, 
    var `addresses`: kotlin.collections.List<kotlin.String>, 
    var `dnsServers`: kotlin.collections.List<kotlin.String>
) {
    companion object
}
