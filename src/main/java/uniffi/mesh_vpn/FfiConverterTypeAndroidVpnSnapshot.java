/*
 * Serializes an AndroidVpnSnapshot as a fixed sequence: the state, the message and public key
 * strings, then six unsigned 64-bit counters for relays, packets, bytes and drops. read,
 * allocationSize_I7RO_PI and write all walk the fields in that same order. They use the state and
 * string converters, and the ULong converter's primitive-long variants for the counters.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

public final class FfiConverterTypeAndroidVpnSnapshot implements FfiConverterRustBuffer<AndroidVpnSnapshot> {
    public static final int $stable = 0;

    public static final FfiConverterTypeAndroidVpnSnapshot INSTANCE = new FfiConverterTypeAndroidVpnSnapshot();

    private FfiConverterTypeAndroidVpnSnapshot() {}

    @Override
    public AndroidVpnSnapshot read(final ByteBuffer buf) {
        buf.getClass();
        // Arguments are evaluated left to right, so each converter consumes the next bytes in the
        // order write produced them; swapping two lines would silently swap field values, for
        // example the message and the public key.
        return new AndroidVpnSnapshot(
                FfiConverterTypeAndroidVpnState.INSTANCE.read(buf),
                FfiConverterString.INSTANCE.read(buf),
                FfiConverterString.INSTANCE.read(buf),
                FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
                FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
                FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
                FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
                FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
                FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
                // the trailing null fills the constructor's marker parameter
                null
        );
    }

    @Override
    public long allocationSize_I7RO_PI(final AndroidVpnSnapshot value) {
        value.getClass();
        // With the state at 4 bytes and each counter at 8, the total is 52 plus whatever the
        // string converter reports for the message and the public key.
        return FfiConverterTypeAndroidVpnState.INSTANCE.allocationSize_I7RO_PI(value.getState())
                + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getMessage())
                + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getPublicKey())
                + FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getConnectedRelays_s_VKNKU())
                + FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getPacketsSent_s_VKNKU())
                + FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getPacketsReceived_s_VKNKU())
                + FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getBytesSent_s_VKNKU())
                + FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getBytesReceived_s_VKNKU())
                + FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getDroppedPackets_s_VKNKU());
    }

    @Override
    public void write(final AndroidVpnSnapshot value, final ByteBuffer buf) {
        value.getClass();
        buf.getClass();
        // Field order here is the wire format and has to stay in step with read and with the size
        // sum above.
        FfiConverterTypeAndroidVpnState.INSTANCE.write(value.getState(), buf);
        FfiConverterString.INSTANCE.write(value.getMessage(), buf);
        FfiConverterString.INSTANCE.write(value.getPublicKey(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getConnectedRelays_s_VKNKU(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getPacketsSent_s_VKNKU(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getPacketsReceived_s_VKNKU(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getBytesSent_s_VKNKU(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getBytesReceived_s_VKNKU(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getDroppedPackets_s_VKNKU(), buf);
    }
}
