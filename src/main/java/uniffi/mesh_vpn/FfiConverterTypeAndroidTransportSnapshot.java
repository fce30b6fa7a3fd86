/*
 * Serializes AndroidTransportSnapshot values field by field into a Rust buffer and rebuilds them
 * from one. read, write and allocationSize_I7RO_PI each walk the same sixteen fields in the same
 * order, handing each field to the converter for its type. Nothing in the bytes names a field, so
 * that shared order alone defines the layout. The home mode, DNS policy, policy generation and DNS
 * observation fields go through Optional converters, while home internet access is always present.
 * The lift and lower methods only forward to the FfiConverterRustBuffer defaults.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

/**
 * @suppress
 * */
public final class FfiConverterTypeAndroidTransportSnapshot implements FfiConverterRustBuffer<AndroidTransportSnapshot> {
  public static final int $stable = 0;
  public static final FfiConverterTypeAndroidTransportSnapshot INSTANCE = new FfiConverterTypeAndroidTransportSnapshot();

  private FfiConverterTypeAndroidTransportSnapshot() {}
  
    @Override
    public AndroidTransportSnapshot liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(value);
    }

    @Override
    public AndroidTransportSnapshot read(ByteBuffer buf) {
        // Java evaluates arguments left to right, so each read consumes the next field from buf in
        // the order write emits them. Moving an argument here without the same change in write and
        // allocationSize_I7RO_PI would misalign every later field.
        return new AndroidTransportSnapshot(
            FfiConverterTypeAndroidVpnState.INSTANCE.read(buf),
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterOptionalTypeAndroidHomeConnectionMode.INSTANCE.read(buf),
            FfiConverterOptionalTypeAndroidHomeDnsPolicyKind.INSTANCE.read(buf),
            FfiConverterOptionalULong.INSTANCE.read(buf),
            FfiConverterByteArray.INSTANCE.read(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterOptionalTypeAndroidHomeDnsObservation.INSTANCE.read(buf),
            FfiConverterTypeAndroidHomeInternetAccess.INSTANCE.read(buf),
            null
        );
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidTransportSnapshot value) {
        // Sums the encoded size of each field over the same sixteen getters that write uses, so
        // the total equals the bytes write puts into buf.
        return (
            FfiConverterTypeAndroidVpnState.INSTANCE.allocationSize_I7RO_PI(value.getState()) +
            FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getMessage()) +
            FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getPublicKey()) +
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getConnectedRelays_s_VKNKU()) +
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getPacketsSent_s_VKNKU()) +
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getPacketsReceived_s_VKNKU()) +
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getBytesSent_s_VKNKU()) +
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getBytesReceived_s_VKNKU()) +
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getDroppedPackets_s_VKNKU()) +
            FfiConverterOptionalTypeAndroidHomeConnectionMode.INSTANCE.allocationSize_I7RO_PI(value.getHomeMode()) +
            FfiConverterOptionalTypeAndroidHomeDnsPolicyKind.INSTANCE.allocationSize_I7RO_PI(value.getHomeDnsPolicy()) +
            FfiConverterOptionalULong.INSTANCE.allocationSize_I7RO_PI(value.getPolicyGeneration_6VbMDqA()) +
            FfiConverterByteArray.INSTANCE.allocationSize_I7RO_PI(value.getSessionId()) +
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getOperationToken_s_VKNKU()) +
            FfiConverterOptionalTypeAndroidHomeDnsObservation.INSTANCE.allocationSize_I7RO_PI(value.getHomeDnsObservation()) +
            FfiConverterTypeAndroidHomeInternetAccess.INSTANCE.allocationSize_I7RO_PI(value.getHomeInternet())
        );
    }

    @Override
    public void write(AndroidTransportSnapshot value, ByteBuffer buf) {
        // The field order here is the layout read relies on: state, message and public key first,
        // then the six unsigned counters.
        FfiConverterTypeAndroidVpnState.INSTANCE.write(value.getState(), buf);
        FfiConverterString.INSTANCE.write(value.getMessage(), buf);
        FfiConverterString.INSTANCE.write(value.getPublicKey(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getConnectedRelays_s_VKNKU(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getPacketsSent_s_VKNKU(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getPacketsReceived_s_VKNKU(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getBytesSent_s_VKNKU(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getBytesReceived_s_VKNKU(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getDroppedPackets_s_VKNKU(), buf);
        // Home mode, DNS policy and policy generation are optional in a snapshot and go through
        // the Optional converters. In AndroidTunnelSettings the same three are required.
        FfiConverterOptionalTypeAndroidHomeConnectionMode.INSTANCE.write(value.getHomeMode(), buf);
        FfiConverterOptionalTypeAndroidHomeDnsPolicyKind.INSTANCE.write(value.getHomeDnsPolicy(), buf);
        FfiConverterOptionalULong.INSTANCE.write(value.getPolicyGeneration_6VbMDqA(), buf);
        // The session id and operation token sit between the optional fields, and read expects
        // them at exactly this position.
        FfiConverterByteArray.INSTANCE.write(value.getSessionId(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getOperationToken_s_VKNKU(), buf);
        FfiConverterOptionalTypeAndroidHomeDnsObservation.INSTANCE.write(value.getHomeDnsObservation(), buf);
        // Home internet access is the last encoded field and is not optional. The null that read
        // passes last is a literal and takes nothing from buf.
        FfiConverterTypeAndroidHomeInternetAccess.INSTANCE.write(value.getHomeInternet(), buf);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(AndroidTransportSnapshot value) {
        // lowerIntoRustBuffer, lift and lower add no behavior and only forward to the interface
        // defaults.
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public AndroidTransportSnapshot lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(AndroidTransportSnapshot value) {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
