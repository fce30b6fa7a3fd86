/*
 * Holds one snapshot of the VPN transport's state: status and message, public key, unsigned
 * traffic counters, optional home-connection details, a session id and an operation token. Kotlin
 * callers pass unsigned values to the primary constructor, while Java callers use the secondary
 * one, which converts each Long with toULong. That conversion keeps the bits, so -1 becomes
 * 18446744073709551615 instead of failing. All fields are var, so a snapshot can change after it
 * is built.
 */
package uniffi.mesh_vpn

import unnamed.ULongValue

/**
 * Each ULong getter has an explicit JVM name, so Java reads the counters through getters such as
 * getConnectedRelays_s_VKNKU.
 */
data class AndroidTransportSnapshot(
  var state: AndroidVpnState, 
  var message: kotlin.String, 
  var publicKey: kotlin.String, 
  @get:JvmName("getConnectedRelays_s_VKNKU")
  var connectedRelays: kotlin.ULong, 
  @get:JvmName("getPacketsSent_s_VKNKU")
  var packetsSent: kotlin.ULong, 
  @get:JvmName("getPacketsReceived_s_VKNKU")
  var packetsReceived: kotlin.ULong, 
  @get:JvmName("getBytesSent_s_VKNKU")
  var bytesSent: kotlin.ULong, 
  @get:JvmName("getBytesReceived_s_VKNKU")
  var bytesReceived: kotlin.ULong, 
  @get:JvmName("getDroppedPackets_s_VKNKU")
  var droppedPackets: kotlin.ULong, 
  var homeMode: AndroidHomeConnectionMode?, 
  var homeDnsPolicy: AndroidHomeDnsPolicyKind?, 
  @get:JvmName("getPolicyGeneration_6VbMDqA")
  var policyGeneration: ULongValue?, 
  var sessionId: kotlin.ByteArray, 
  @get:JvmName("getOperationToken_s_VKNKU")
  var operationToken: kotlin.ULong, 
  var homeDnsObservation: AndroidHomeDnsObservation?, 
  var homeInternet: AndroidHomeInternetAccess
) {
  /** For Java, which can't call the constructor that takes unsigned values; marker is unused. */
  constructor(state: AndroidVpnState, message: kotlin.String, publicKey: kotlin.String, connectedRelays: Long, packetsSent: Long, packetsReceived: Long, bytesSent: Long, bytesReceived: Long, droppedPackets: Long, homeMode: AndroidHomeConnectionMode?, homeDnsPolicy: AndroidHomeDnsPolicyKind?, policyGeneration: ULongValue?, sessionId: kotlin.ByteArray, operationToken: Long, homeDnsObservation: AndroidHomeDnsObservation?, homeInternet: AndroidHomeInternetAccess, @Suppress("UNUSED_PARAMETER") marker: Any?) :
      this(state, message, publicKey, connectedRelays.toULong(), packetsSent.toULong(), packetsReceived.toULong(), bytesSent.toULong(), bytesReceived.toULong(), droppedPackets.toULong(), homeMode, homeDnsPolicy, policyGeneration, sessionId, operationToken.toULong(), homeDnsObservation, homeInternet)

  companion object
}
