package uniffi.mesh_vpn

/**
 * sessionId is a ByteArray, so equals and hashCode compare it by reference.
 */
data class AndroidHomeDnsObservation (
    var sequence: kotlin.ULong, 
    var sessionId: ByteArray, 
    var policyGeneration: kotlin.ULong, 
    var transport: AndroidHomeDnsTransport, 
    var outcome: AndroidHomeDnsOutcome, 
    var failure: AndroidHomeDnsFailure?, 
    var responseCode: kotlin.UShort?, 
    var ageMillis: kotlin.ULong
) {
    companion object
}
