/*
 * A mutable data record that pairs DNS enums with unsigned counters and optional failure details.
 * The failure and responseCode fields are nullable, so a record can omit them. The secondary
 * constructor accepts signed Long values for Java callers and converts them with toULong, which
 * keeps the bits as they are: -1L becomes 18446744073709551615.
 */
package uniffi.mesh_vpn

import unnamed.UShortValue

data class AndroidHomeDnsObservation (
    @get:JvmName("getSequence_s_VKNKU")
    var sequence: kotlin.ULong, 
    var sessionId: ByteArray, 
    @get:JvmName("getPolicyGeneration_s_VKNKU")
    var policyGeneration: kotlin.ULong, 
    var transport: AndroidHomeDnsTransport, 
    var outcome: AndroidHomeDnsOutcome, 
    var failure: AndroidHomeDnsFailure?, 
    @get:JvmName("getResponseCode_XRpZGF0")
    var responseCode: UShortValue?, 
    @get:JvmName("getAgeMillis_s_VKNKU")
    var ageMillis: kotlin.ULong
) {
    /** For Java, which can't call the constructor that takes unsigned values; marker is unused. */
    constructor(sequence: Long, sessionId: ByteArray, policyGeneration: Long, transport: AndroidHomeDnsTransport, outcome: AndroidHomeDnsOutcome, failure: AndroidHomeDnsFailure?, responseCode: UShortValue?, ageMillis: Long, @Suppress("UNUSED_PARAMETER") marker: Any?) :
        this(sequence.toULong(), sessionId, policyGeneration.toULong(), transport, outcome, failure, responseCode, ageMillis.toULong())

    companion object
}
