/*
 * Reads and writes an AndroidHomeRouteEnvironment as six consecutive fields: an unsigned long
 * operation token, a sequence of tunnel routes, three string sequences and a private DNS mode.
 * read, allocationSize_I7RO_PI and write visit these fields in one shared order with the same
 * nested converters. That shared order is the entire layout contract.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class FfiConverterTypeAndroidHomeRouteEnvironment implements FfiConverterRustBuffer<AndroidHomeRouteEnvironment> {
    public static final FfiConverterTypeAndroidHomeRouteEnvironment INSTANCE = new FfiConverterTypeAndroidHomeRouteEnvironment();

    private FfiConverterTypeAndroidHomeRouteEnvironment() {}

    @Override
    public AndroidHomeRouteEnvironment read(ByteBuffer buf) {
        Objects.requireNonNull(buf);
        // the trailing null fills the constructor's marker parameter
        return new AndroidHomeRouteEnvironment(
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterSequenceTypeAndroidTunnelRoute.INSTANCE.read(buf),
            FfiConverterSequenceString.INSTANCE.read(buf),
            FfiConverterSequenceString.INSTANCE.read(buf),
            FfiConverterSequenceString.INSTANCE.read(buf),
            FfiConverterTypeAndroidPrivateDnsMode.INSTANCE.read(buf),
            null);
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidHomeRouteEnvironment value) {
        Objects.requireNonNull(value);
        long sum = 0L;
        sum += FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getOperationToken_s_VKNKU());
        sum += FfiConverterSequenceTypeAndroidTunnelRoute.INSTANCE.allocationSize_I7RO_PI(value.getCurrentNetworks());
        sum += FfiConverterSequenceString.INSTANCE.allocationSize_I7RO_PI(value.getCurrentDnsServers());
        sum += FfiConverterSequenceString.INSTANCE.allocationSize_I7RO_PI(value.getUnderlayEndpoints());
        sum += FfiConverterSequenceString.INSTANCE.allocationSize_I7RO_PI(value.getManagementEndpoints());
        sum += FfiConverterTypeAndroidPrivateDnsMode.INSTANCE.allocationSize_I7RO_PI(value.getPrivateDnsMode());
        return sum;
    }

    @Override
    public void write(AndroidHomeRouteEnvironment value, ByteBuffer buf) {
        Objects.requireNonNull(value);
        Objects.requireNonNull(buf);
        // The token goes first and the DNS mode last, mirroring read's argument order.
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getOperationToken_s_VKNKU(), buf);
        FfiConverterSequenceTypeAndroidTunnelRoute.INSTANCE.write(value.getCurrentNetworks(), buf);
        FfiConverterSequenceString.INSTANCE.write(value.getCurrentDnsServers(), buf);
        FfiConverterSequenceString.INSTANCE.write(value.getUnderlayEndpoints(), buf);
        FfiConverterSequenceString.INSTANCE.write(value.getManagementEndpoints(), buf);
        FfiConverterTypeAndroidPrivateDnsMode.INSTANCE.write(value.getPrivateDnsMode(), buf);
    }
}
