/*
 * Serializes a client configuration record as eight fields placed one after another with no tags
 * or separators: three strings, an unsigned 16-bit value, a connection mode, a boolean, an
 * unsigned 64-bit value and an optional string. Each field goes through its own converter. read,
 * write and allocationSize_I7RO_PI all walk the fields in the same fixed order, and that order is
 * the wire format. Adding, removing or reordering a field means changing all three together.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

public final class FfiConverterTypeAndroidClientConfig implements FfiConverterRustBuffer<AndroidClientConfig> {
    public static final FfiConverterTypeAndroidClientConfig INSTANCE = new FfiConverterTypeAndroidClientConfig();

    @Override
    public AndroidClientConfig liftFromRustBuffer (RustBuffer.ByValue rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public  RustBuffer.ByValue lowerIntoRustBuffer (AndroidClientConfig value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public AndroidClientConfig read (ByteBuffer buf) {
        // Java evaluates constructor arguments left to right, so these reads consume the buffer in
        // exactly the order write emits the fields. The three string reads are told apart only by
        // position.
        return new AndroidClientConfig(FfiConverterString.INSTANCE.read(buf), FfiConverterString.INSTANCE.read(buf), FfiConverterString.INSTANCE.read(buf), FfiConverterUShort.INSTANCE.read_BwKQO78(buf), FfiConverterTypeAndroidHomeConnectionMode.INSTANCE.read(buf), FfiConverterBoolean.INSTANCE.read(buf).booleanValue(), FfiConverterULong.INSTANCE.read_I7RO_PI(buf), FfiConverterOptionalString.INSTANCE.read(buf), null);
    }

    @Override
    public void write (AndroidClientConfig value, ByteBuffer buf) {
        // This field order must mirror the argument order in read. Swapping two lines shifts every
        // later field on the receiving side.
        FfiConverterString.INSTANCE.write(value.getIdentityPath(), buf);
        FfiConverterString.INSTANCE.write(value.getGatewayIdentity(), buf);
        FfiConverterString.INSTANCE.write(value.getSeedRelayPath(), buf);
        FfiConverterUShort.INSTANCE.write_vckuEUM(value.getMtu_Mh2AYeg(), buf);
        FfiConverterTypeAndroidHomeConnectionMode.INSTANCE.write(value.getRequestedMode(), buf);
        FfiConverterBoolean.INSTANCE.write(value.getActiveStrictDns(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getOperationToken_s_VKNKU(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getAccessPassword(), buf);
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidClientConfig value) {
        // The total is the sum of each field's own size in the write order. Because string sizes
        // are upper bounds, the total is an upper bound too, not the exact written length.
        return FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getIdentityPath()) + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getGatewayIdentity()) + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getSeedRelayPath()) + FfiConverterUShort.INSTANCE.allocationSize_AGRhNks(value.getMtu_Mh2AYeg()) + FfiConverterTypeAndroidHomeConnectionMode.INSTANCE.allocationSize_I7RO_PI(value.getRequestedMode()) + FfiConverterBoolean.INSTANCE.allocationSize_I7RO_PI(value.getActiveStrictDns()) + FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getOperationToken_s_VKNKU()) + FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(value.getAccessPassword());
    }

    private FfiConverterTypeAndroidClientConfig() {
    }

    @Override
    public AndroidClientConfig lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(AndroidClientConfig value) {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
