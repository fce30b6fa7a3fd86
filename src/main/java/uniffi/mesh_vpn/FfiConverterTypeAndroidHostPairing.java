/*
 * Converts AndroidHostPairing records to and from a ByteBuffer as nine fields in a fixed order:
 * the phase through its enum converter, five optional strings, two booleans, and a final optional
 * string for the failure. read builds the record from the fields in that order,
 * allocationSize_I7RO_PI adds up their sizes so the caller can size a buffer, and write emits them
 * in the same order. Adding, removing or reordering a field means changing all three methods
 * together; otherwise later fields are read from the wrong positions.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class FfiConverterTypeAndroidHostPairing implements FfiConverterRustBuffer<AndroidHostPairing> {
    public static final int $stable = 0;
    public static final FfiConverterTypeAndroidHostPairing INSTANCE = new FfiConverterTypeAndroidHostPairing();

    private FfiConverterTypeAndroidHostPairing() {
    }

    @Override
    public AndroidHostPairing read(ByteBuffer buf) {
        // The phase is read first through FfiConverterTypeAndroidHostPairingPhase. When the wire
        // value is out of range, that converter reports an error and returns null, so the record
        // is built with a null phase and the remaining fields are still read.
        return new AndroidHostPairing(
                FfiConverterTypeAndroidHostPairingPhase.INSTANCE.read(buf),
                FfiConverterOptionalString.INSTANCE.read(buf),
                FfiConverterOptionalString.INSTANCE.read(buf),
                FfiConverterOptionalString.INSTANCE.read(buf),
                FfiConverterOptionalString.INSTANCE.read(buf),
                FfiConverterOptionalString.INSTANCE.read(buf),
                FfiConverterBoolean.INSTANCE.read(buf),
                FfiConverterBoolean.INSTANCE.read(buf),
                FfiConverterOptionalString.INSTANCE.read(buf)
        );
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidHostPairing value) {
        // Only the record itself is checked for null here; each optional string field is sized by
        // FfiConverterOptionalString.
        Objects.requireNonNull(value, "value must not be null");
        return (
                FfiConverterTypeAndroidHostPairingPhase.INSTANCE.allocationSize_I7RO_PI(
                        value.getPhase()
                )
                        + FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(
                        value.getInvitationId()
                )
                        + FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(
                        value.getPairId()
                )
                        + FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(
                        value.getTranscriptDigest()
                )
                        + FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(
                        value.getClientName()
                )
                        + FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(
                        value.getVerificationCode()
                )
                        + FfiConverterBoolean.INSTANCE.allocationSize_I7RO_PI(
                        value.getHostApproved()
                )
                        + FfiConverterBoolean.INSTANCE.allocationSize_I7RO_PI(
                        value.getClientApproved()
                )
                        + FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(
                        value.getFailure()
                )
        );
    }

    @Override
    public void write(AndroidHostPairing value, ByteBuffer buf) {
        Objects.requireNonNull(value, "value must not be null");
        // The enum converter rejects a null phase with requireNonNull, so write throws before
        // putting any bytes in the buffer if getPhase returns null.
        FfiConverterTypeAndroidHostPairingPhase.INSTANCE.write(value.getPhase(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getInvitationId(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getPairId(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getTranscriptDigest(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getClientName(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getVerificationCode(), buf);
        // The two approval flags sit between the verification code and the failure text, matching
        // the seventh and eighth constructor arguments in read.
        FfiConverterBoolean.INSTANCE.write(value.getHostApproved(), buf);
        FfiConverterBoolean.INSTANCE.write(value.getClientApproved(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getFailure(), buf);
    }
}
