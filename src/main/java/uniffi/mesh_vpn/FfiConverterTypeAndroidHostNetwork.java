/*
 * Converts AndroidHostNetwork records to and from a ByteBuffer as four fields in a fixed order.
 * The first is an unsigned handle handled by FfiConverterULong, then the interface name as a
 * string, then addresses and DNS servers as two string sequences. read, allocationSize_I7RO_PI and
 * write must keep that order in step, because read takes the fields in exactly the sequence write
 * produced.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class FfiConverterTypeAndroidHostNetwork implements FfiConverterRustBuffer<AndroidHostNetwork> {
    public static final int $stable = 0;
    public static final FfiConverterTypeAndroidHostNetwork INSTANCE = new FfiConverterTypeAndroidHostNetwork();

    private FfiConverterTypeAndroidHostNetwork() {
    }

    @Override
    public AndroidHostNetwork read(ByteBuffer buf) {
        // Trailing null is the constructor marker of the unsigned-handle constructor.
        return new AndroidHostNetwork(
                FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
                FfiConverterString.INSTANCE.read(buf),
                FfiConverterSequenceString.INSTANCE.read(buf),
                FfiConverterSequenceString.INSTANCE.read(buf),
                null
        );
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidHostNetwork value) {
        // The handle is sized with allocationSize_PUiSbYQ and written with write_4PLdz1A, which
        // are the ULong converter's methods for the value from getNetworkHandle_s_VKNKU. The other
        // three fields use the plain converter methods.
        Objects.requireNonNull(value, "value must not be null");
        return (
                FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(
                        value.getNetworkHandle_s_VKNKU()
                )
                        + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(
                        value.getInterfaceName()
                )
                        + FfiConverterSequenceString.INSTANCE.allocationSize_I7RO_PI(
                        value.getAddresses()
                )
                        + FfiConverterSequenceString.INSTANCE.allocationSize_I7RO_PI(
                        value.getDnsServers()
                )
        );
    }

    @Override
    public void write(AndroidHostNetwork value, ByteBuffer buf) {
        Objects.requireNonNull(value, "value must not be null");
        // The handle is written first to match read, which takes it as the first constructor
        // argument.
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getNetworkHandle_s_VKNKU(), buf);
        FfiConverterString.INSTANCE.write(value.getInterfaceName(), buf);
        FfiConverterSequenceString.INSTANCE.write(value.getAddresses(), buf);
        FfiConverterSequenceString.INSTANCE.write(value.getDnsServers(), buf);
    }
}
