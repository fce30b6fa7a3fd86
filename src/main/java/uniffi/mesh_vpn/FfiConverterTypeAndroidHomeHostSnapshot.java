/*
 * Decodes and encodes an AndroidHomeHostSnapshot as twelve back-to-back fields in a ByteBuffer,
 * handing each field to the singleton converter for its type. read, allocationSize_I7RO_PI and
 * write all visit the fields in one fixed order: state, message, identity, three booleans, the
 * optional account challenge, three unsigned longs, the device sequence and the pairing. The
 * layout depends on that order alone, because nothing is written to mark where each field begins.
 * The private constructor leaves INSTANCE as the only instance, and it holds no state.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class FfiConverterTypeAndroidHomeHostSnapshot implements FfiConverterRustBuffer<AndroidHomeHostSnapshot> {
    public static final FfiConverterTypeAndroidHomeHostSnapshot INSTANCE = new FfiConverterTypeAndroidHomeHostSnapshot();

    private FfiConverterTypeAndroidHomeHostSnapshot() {}

    @Override
    public AndroidHomeHostSnapshot read(ByteBuffer buf) {
        Objects.requireNonNull(buf);
        // the trailing null fills the constructor's marker parameter
        return new AndroidHomeHostSnapshot(
            FfiConverterTypeAndroidVpnState.INSTANCE.read(buf),
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterBoolean.INSTANCE.read(buf),
            FfiConverterBoolean.INSTANCE.read(buf),
            FfiConverterBoolean.INSTANCE.read(buf),
            FfiConverterOptionalTypeAndroidHostAccountChallenge.INSTANCE.read(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterSequenceTypeAndroidHostDevice.INSTANCE.read(buf),
            FfiConverterTypeAndroidHostPairing.INSTANCE.read(buf),
            null);
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidHomeHostSnapshot value) {
        Objects.requireNonNull(value);
        long sum = 0L;
        sum += FfiConverterTypeAndroidVpnState.INSTANCE.allocationSize_I7RO_PI(value.getState());
        sum += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getMessage());
        sum += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getIdentity());
        sum += FfiConverterBoolean.INSTANCE.allocationSize_I7RO_PI(value.getActive());
        sum += FfiConverterBoolean.INSTANCE.allocationSize_I7RO_PI(value.getAccountLinked());
        sum += FfiConverterBoolean.INSTANCE.allocationSize_I7RO_PI(value.getPlanActive());
        sum += FfiConverterOptionalTypeAndroidHostAccountChallenge.INSTANCE.allocationSize_I7RO_PI(value.getAccountChallenge());
        sum += FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getConnectedRelays_s_VKNKU());
        sum += FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getBytesSent_s_VKNKU());
        sum += FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getBytesReceived_s_VKNKU());
        sum += FfiConverterSequenceTypeAndroidHostDevice.INSTANCE.allocationSize_I7RO_PI(value.getDevices());
        sum += FfiConverterTypeAndroidHostPairing.INSTANCE.allocationSize_I7RO_PI(value.getPairing());
        return sum;
    }

    @Override
    public void write(AndroidHomeHostSnapshot value, ByteBuffer buf) {
        Objects.requireNonNull(value);
        Objects.requireNonNull(buf);
        FfiConverterTypeAndroidVpnState.INSTANCE.write(value.getState(), buf);
        FfiConverterString.INSTANCE.write(value.getMessage(), buf);
        FfiConverterString.INSTANCE.write(value.getIdentity(), buf);
        FfiConverterBoolean.INSTANCE.write(value.getActive(), buf);
        FfiConverterBoolean.INSTANCE.write(value.getAccountLinked(), buf);
        FfiConverterBoolean.INSTANCE.write(value.getPlanActive(), buf);
        FfiConverterOptionalTypeAndroidHostAccountChallenge.INSTANCE.write(value.getAccountChallenge(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getConnectedRelays_s_VKNKU(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getBytesSent_s_VKNKU(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getBytesReceived_s_VKNKU(), buf);
        FfiConverterSequenceTypeAndroidHostDevice.INSTANCE.write(value.getDevices(), buf);
        FfiConverterTypeAndroidHostPairing.INSTANCE.write(value.getPairing(), buf);
    }
}
