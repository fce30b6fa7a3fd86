package uniffi.mesh_vpn

/**
 * The generated equals and hashCode compare sessionId by array reference, so two snapshots with
 * identical session bytes are still unequal.
 */
data class AndroidTransportSnapshot(
  var state: AndroidVpnState, 
  var message: kotlin.String, 
  var publicKey: kotlin.String, 
  var connectedRelays: kotlin.ULong, 
  var packetsSent: kotlin.ULong, 
  var packetsReceived: kotlin.ULong, 
  var bytesSent: kotlin.ULong, 
  var bytesReceived: kotlin.ULong, 
  var droppedPackets: kotlin.ULong, 
  var homeMode: AndroidHomeConnectionMode?, 
  var homeDnsPolicy: AndroidHomeDnsPolicyKind?, 
  var policyGeneration: kotlin.ULong?, 
  var sessionId: kotlin.ByteArray, 
  var operationToken: kotlin.ULong, 
  var homeDnsObservation: AndroidHomeDnsObservation?, 
  var homeInternet: AndroidHomeInternetAccess
) {
  companion object
}
