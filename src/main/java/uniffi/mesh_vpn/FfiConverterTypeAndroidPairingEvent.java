/*
 * Converts AndroidPairingEvent records to and from a ByteBuffer as six fields in a fixed order.
 * The phase comes first through FfiConverterTypeAndroidPairingPhase, then four required strings
 * (host identity, client identity, verification code, message), and an optional host name last.
 * read, allocationSize_I7RO_PI and write follow the same order, so a change to one of them must be
 * matched in the other two or later fields are decoded from the wrong bytes.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class FfiConverterTypeAndroidPairingEvent implements FfiConverterRustBuffer<AndroidPairingEvent> {
    public static final int $stable = 0;
    public static final FfiConverterTypeAndroidPairingEvent INSTANCE = new FfiConverterTypeAndroidPairingEvent();

    private FfiConverterTypeAndroidPairingEvent() {
    }

    @Override
    public AndroidPairingEvent read(ByteBuffer buf) {
        // An out-of-range phase wire value is reported by the phase converter and read back as
        // null, and the five strings after it are still read.
        return new AndroidPairingEvent(
                FfiConverterTypeAndroidPairingPhase.INSTANCE.read(buf),
                FfiConverterString.INSTANCE.read(buf),
                FfiConverterString.INSTANCE.read(buf),
                FfiConverterString.INSTANCE.read(buf),
                FfiConverterString.INSTANCE.read(buf),
                FfiConverterOptionalString.INSTANCE.read(buf)
        );
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidPairingEvent value) {
        Objects.requireNonNull(value, "value must not be null");
        // Only the host name goes through the optional converter; the four middle strings use the
        // plain string converter.
        return (
                FfiConverterTypeAndroidPairingPhase.INSTANCE.allocationSize_I7RO_PI(
                        value.getPhase()
                )
                        + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(
                        value.getHostIdentity()
                )
                        + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(
                        value.getClientIdentity()
                )
                        + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(
                        value.getVerificationCode()
                )
                        + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(
                        value.getMessage()
                )
                        + FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(
                        value.getHostName()
                )
        );
    }

    @Override
    public void write(AndroidPairingEvent value, ByteBuffer buf) {
        Objects.requireNonNull(value, "value must not be null");
        // The phase is written first as a 4-byte int (ordinal plus one), matching the first
        // constructor argument in read.
        FfiConverterTypeAndroidPairingPhase.INSTANCE.write(value.getPhase(), buf);
        FfiConverterString.INSTANCE.write(value.getHostIdentity(), buf);
        FfiConverterString.INSTANCE.write(value.getClientIdentity(), buf);
        FfiConverterString.INSTANCE.write(value.getVerificationCode(), buf);
        FfiConverterString.INSTANCE.write(value.getMessage(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getHostName(), buf);
    }
}
