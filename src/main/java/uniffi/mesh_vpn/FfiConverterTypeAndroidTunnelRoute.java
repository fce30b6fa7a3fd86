/*
 * Converts AndroidTunnelRoute values to and from Rust buffer form. Each value is a network string,
 * an unsigned byte prefix and an IPv6 flag, and read, write and allocationSize_I7RO_PI handle
 * those three fields in one fixed order.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

/**
 * @suppress
 * */
public final class FfiConverterTypeAndroidTunnelRoute implements FfiConverterRustBuffer<AndroidTunnelRoute> {
  public static final int $stable = 0;
  public static final FfiConverterTypeAndroidTunnelRoute INSTANCE = new FfiConverterTypeAndroidTunnelRoute();

  private FfiConverterTypeAndroidTunnelRoute() {}
  
    @Override
    public AndroidTunnelRoute liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(value);
    }

    @Override
    public AndroidTunnelRoute read(ByteBuffer buf) {
        // Reads the network string first, then the prefix, then the flag, mirroring write. The
        // trailing null is passed as is and consumes nothing from buf.
        return new AndroidTunnelRoute(
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterUByte.INSTANCE.read_Wa3L5BU(buf),
            FfiConverterBoolean.INSTANCE.read(buf),
            null
        );
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidTunnelRoute value) {
        // The total size is the sum of the three field sizes. Adding a field means adding its size
        // here as well as in read and write.
        return (
            FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getNetwork()) +
            FfiConverterUByte.INSTANCE.allocationSize_qRK8ubM(value.getPrefix_w2LRezQ()) +
            FfiConverterBoolean.INSTANCE.allocationSize_I7RO_PI(value.isIpv6())
        );
    }

    @Override
    public void write(AndroidTunnelRoute value, ByteBuffer buf) {
        FfiConverterString.INSTANCE.write(value.getNetwork(), buf);
        FfiConverterUByte.INSTANCE.write_0ky7B_Q(value.getPrefix_w2LRezQ(), buf);
        FfiConverterBoolean.INSTANCE.write(value.isIpv6(), buf);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(AndroidTunnelRoute value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public AndroidTunnelRoute lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(AndroidTunnelRoute value) {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
