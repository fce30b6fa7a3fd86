/*
 * Serializes an AndroidTransfer as eleven fields back to back: id, outgoing flag, peer identity,
 * optional peer name, file name, optional media type, three unsigned longs for size, transferred
 * bytes and bytes per second, the phase, and an optional end. Each field is handed to its own
 * converter. allocationSize_I7RO_PI, write and read all list the fields in that one order, which
 * is the entire wire contract for a transfer.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

public final class FfiConverterTypeAndroidTransfer implements FfiConverterRustBuffer<AndroidTransfer> {
    public static final int $stable = 0;
    public static final FfiConverterTypeAndroidTransfer INSTANCE = new FfiConverterTypeAndroidTransfer();

    private FfiConverterTypeAndroidTransfer() {
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidTransfer value) {
        // There are eleven terms, one per field written below. A new field needs a term here as
        // well as in write and read, or the reserved space will not match what write puts.
        return FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getId()) + FfiConverterBoolean.INSTANCE.allocationSize_I7RO_PI(value.getOutgoing()) + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getPeerIdentity()) + FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(value.getPeerName()) + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getFileName()) + FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(value.getMediaType()) + FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getSize_s_VKNKU()) + FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getTransferred_s_VKNKU()) + FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getBytesPerSecond_s_VKNKU()) + FfiConverterTypeAndroidTransferPhase.INSTANCE.allocationSize_I7RO_PI(value.getPhase()) + FfiConverterOptionalTypeAndroidTransferEnd.INSTANCE.allocationSize_I7RO_PI(value.getEnd());
    }

    @Override
    public AndroidTransfer liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public AndroidTransfer read(ByteBuffer buf) {
        // This relies on left-to-right argument evaluation: the three read_I7RO_PI calls return
        // size, transferred and bytes per second in that order. Swapping two constructor
        // parameters of the same type would mix their values up rather than fail.
        return new AndroidTransfer(FfiConverterString.INSTANCE.read(buf), FfiConverterBoolean.INSTANCE.read(buf), FfiConverterString.INSTANCE.read(buf), FfiConverterOptionalString.INSTANCE.read(buf), FfiConverterString.INSTANCE.read(buf), FfiConverterOptionalString.INSTANCE.read(buf), FfiConverterULong.INSTANCE.read_I7RO_PI(buf), FfiConverterULong.INSTANCE.read_I7RO_PI(buf), FfiConverterULong.INSTANCE.read_I7RO_PI(buf), FfiConverterTypeAndroidTransferPhase.INSTANCE.read(buf), FfiConverterOptionalTypeAndroidTransferEnd.INSTANCE.read(buf), null);
    }

    @Override
    public void write(AndroidTransfer value, ByteBuffer buf) {
        // Strings and optional Strings alternate here, so a reordered line would still write
        // well-formed data with the wrong meaning. Keep this list aligned with read.
        FfiConverterString.INSTANCE.write(value.getId(), buf);
        FfiConverterBoolean.INSTANCE.write(value.getOutgoing(), buf);
        FfiConverterString.INSTANCE.write(value.getPeerIdentity(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getPeerName(), buf);
        FfiConverterString.INSTANCE.write(value.getFileName(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getMediaType(), buf);
        // Size, transferred and bytes per second use write_4PLdz1A, the ULong converter's write,
        // which pairs with read_I7RO_PI on the reading side.
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getSize_s_VKNKU(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getTransferred_s_VKNKU(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getBytesPerSecond_s_VKNKU(), buf);
        FfiConverterTypeAndroidTransferPhase.INSTANCE.write(value.getPhase(), buf);
        FfiConverterOptionalTypeAndroidTransferEnd.INSTANCE.write(value.getEnd(), buf);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(AndroidTransfer value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public AndroidTransfer lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(AndroidTransfer value) {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
