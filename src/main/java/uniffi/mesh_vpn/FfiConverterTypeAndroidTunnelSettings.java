/*
 * Serializes AndroidTunnelSettings values into a Rust buffer and rebuilds them, with read, write
 * and allocationSize_I7RO_PI each visiting the same sixteen fields in the same order. The fields
 * are an optional host name, string and route sequences, IPv4 and IPv6 addresses with unsigned
 * byte prefixes, and an unsigned short MTU. They are followed by the home settings, policy
 * generation, session id and operation token. Each field is handed to the converter for its type,
 * and because the bytes carry no field names, the shared order alone keeps reader and writer in
 * step.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

/**
 * @suppress
 * */
public final class FfiConverterTypeAndroidTunnelSettings implements FfiConverterRustBuffer<AndroidTunnelSettings> {
  public static final int $stable = 0;
  public static final FfiConverterTypeAndroidTunnelSettings INSTANCE = new FfiConverterTypeAndroidTunnelSettings();

  private FfiConverterTypeAndroidTunnelSettings() {}
  
    @Override
    public AndroidTunnelSettings liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(value);
    }

    @Override
    public AndroidTunnelSettings read(ByteBuffer buf) {
        // Relay endpoints and routes both decode as sequences of AndroidTunnelRoute and are told
        // apart only by position: relay endpoints third, routes ninth. Swapping them here would
        // silently swap the two lists.
        return new AndroidTunnelSettings(
            FfiConverterOptionalString.INSTANCE.read(buf),
            FfiConverterSequenceString.INSTANCE.read(buf),
            FfiConverterSequenceTypeAndroidTunnelRoute.INSTANCE.read(buf),
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterUByte.INSTANCE.read_Wa3L5BU(buf),
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterUByte.INSTANCE.read_Wa3L5BU(buf),
            FfiConverterUShort.INSTANCE.read_BwKQO78(buf),
            FfiConverterSequenceTypeAndroidTunnelRoute.INSTANCE.read(buf),
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterTypeAndroidHomeConnectionMode.INSTANCE.read(buf),
            FfiConverterTypeAndroidHomeDnsPolicyKind.INSTANCE.read(buf),
            FfiConverterTypeAndroidHomeInternetAccess.INSTANCE.read(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterByteArray.INSTANCE.read(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            null
        );
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidTunnelSettings value) {
        // Each term matches one write call below. A missing or extra term would make the total
        // differ from the bytes write emits.
        return (
            FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(value.getHostName()) +
            FfiConverterSequenceString.INSTANCE.allocationSize_I7RO_PI(value.getDnsServers()) +
            FfiConverterSequenceTypeAndroidTunnelRoute.INSTANCE.allocationSize_I7RO_PI(value.getRelayEndpoints()) +
            FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getIpv4Address()) +
            FfiConverterUByte.INSTANCE.allocationSize_qRK8ubM(value.getIpv4Prefix_w2LRezQ()) +
            FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getIpv6Address()) +
            FfiConverterUByte.INSTANCE.allocationSize_qRK8ubM(value.getIpv6Prefix_w2LRezQ()) +
            FfiConverterUShort.INSTANCE.allocationSize_AGRhNks(value.getMtu_Mh2AYeg()) +
            FfiConverterSequenceTypeAndroidTunnelRoute.INSTANCE.allocationSize_I7RO_PI(value.getRoutes()) +
            FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getPublicKey()) +
            FfiConverterTypeAndroidHomeConnectionMode.INSTANCE.allocationSize_I7RO_PI(value.getHomeMode()) +
            FfiConverterTypeAndroidHomeDnsPolicyKind.INSTANCE.allocationSize_I7RO_PI(value.getHomeDnsPolicy()) +
            FfiConverterTypeAndroidHomeInternetAccess.INSTANCE.allocationSize_I7RO_PI(value.getHomeInternet()) +
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getPolicyGeneration_s_VKNKU()) +
            FfiConverterByteArray.INSTANCE.allocationSize_I7RO_PI(value.getSessionId()) +
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getOperationToken_s_VKNKU())
        );
    }

    @Override
    public void write(AndroidTunnelSettings value, ByteBuffer buf) {
        // The host name is the only optional field here, and it comes first, before the DNS server
        // list.
        FfiConverterOptionalString.INSTANCE.write(value.getHostName(), buf);
        FfiConverterSequenceString.INSTANCE.write(value.getDnsServers(), buf);
        FfiConverterSequenceTypeAndroidTunnelRoute.INSTANCE.write(value.getRelayEndpoints(), buf);
        FfiConverterString.INSTANCE.write(value.getIpv4Address(), buf);
        FfiConverterUByte.INSTANCE.write_0ky7B_Q(value.getIpv4Prefix_w2LRezQ(), buf);
        FfiConverterString.INSTANCE.write(value.getIpv6Address(), buf);
        FfiConverterUByte.INSTANCE.write_0ky7B_Q(value.getIpv6Prefix_w2LRezQ(), buf);
        // The MTU is the only unsigned short field and sits between the IPv6 prefix and the route
        // list.
        FfiConverterUShort.INSTANCE.write_vckuEUM(value.getMtu_Mh2AYeg(), buf);
        FfiConverterSequenceTypeAndroidTunnelRoute.INSTANCE.write(value.getRoutes(), buf);
        FfiConverterString.INSTANCE.write(value.getPublicKey(), buf);
        // Home mode, DNS policy and internet access use the non-optional converters, so unlike in
        // the snapshot they are always encoded. The policy generation after them is likewise a
        // plain unsigned long here.
        FfiConverterTypeAndroidHomeConnectionMode.INSTANCE.write(value.getHomeMode(), buf);
        FfiConverterTypeAndroidHomeDnsPolicyKind.INSTANCE.write(value.getHomeDnsPolicy(), buf);
        FfiConverterTypeAndroidHomeInternetAccess.INSTANCE.write(value.getHomeInternet(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getPolicyGeneration_s_VKNKU(), buf);
        FfiConverterByteArray.INSTANCE.write(value.getSessionId(), buf);
        // The operation token closes the layout, and read takes it as its sixteenth argument, just
        // before the null.
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getOperationToken_s_VKNKU(), buf);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(AndroidTunnelSettings value) {
        // These three overrides only forward to the FfiConverterRustBuffer defaults.
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public AndroidTunnelSettings lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(AndroidTunnelSettings value) {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
