/*
 * Flattens an AndroidSharingSnapshot into six fields in a fixed order: revision, availability,
 * visible flag, receiver list, transfer list and optional upload limit. Each field's converter is
 * called in turn. allocationSize_I7RO_PI, write and read walk the same six fields in the same
 * order, and that order is the whole layout of a snapshot in the buffer.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

public final class FfiConverterTypeAndroidSharingSnapshot implements FfiConverterRustBuffer<AndroidSharingSnapshot> {
    public static final int $stable = 0;
    public static final FfiConverterTypeAndroidSharingSnapshot INSTANCE = new FfiConverterTypeAndroidSharingSnapshot();

    private FfiConverterTypeAndroidSharingSnapshot() {
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidSharingSnapshot value) {
        // Adds each field's size as its own converter reports it, so the reserved space follows
        // the same per-field rules that write uses.
        return FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getRevision_s_VKNKU()) + FfiConverterTypeAndroidSharingAvailability.INSTANCE.allocationSize_I7RO_PI(value.getAvailability()) + FfiConverterBoolean.INSTANCE.allocationSize_I7RO_PI(value.getVisible()) + FfiConverterSequenceTypeAndroidSharingMember.INSTANCE.allocationSize_I7RO_PI(value.getReceivers()) + FfiConverterSequenceTypeAndroidTransfer.INSTANCE.allocationSize_I7RO_PI(value.getTransfers()) + FfiConverterOptionalULong.INSTANCE.allocationSize_I7RO_PI(value.getUploadLimitBytesPerSecond_6VbMDqA());
    }

    @Override
    public AndroidSharingSnapshot liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public AndroidSharingSnapshot read(ByteBuffer buf) {
        // Arguments are evaluated left to right, so each converter consumes its field from the
        // buffer in the order write put them there. The revision is read with read_I7RO_PI, the
        // ULong converter's read method.
        return new AndroidSharingSnapshot(FfiConverterULong.INSTANCE.read_I7RO_PI(buf), FfiConverterTypeAndroidSharingAvailability.INSTANCE.read(buf), FfiConverterBoolean.INSTANCE.read(buf), FfiConverterSequenceTypeAndroidSharingMember.INSTANCE.read(buf), FfiConverterSequenceTypeAndroidTransfer.INSTANCE.read(buf), FfiConverterOptionalULong.INSTANCE.read(buf), null);
    }

    @Override
    public void write(AndroidSharingSnapshot value, ByteBuffer buf) {
        // The order of these six calls defines the layout and must match both read and
        // allocationSize_I7RO_PI.
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getRevision_s_VKNKU(), buf);
        FfiConverterTypeAndroidSharingAvailability.INSTANCE.write(value.getAvailability(), buf);
        FfiConverterBoolean.INSTANCE.write(value.getVisible(), buf);
        FfiConverterSequenceTypeAndroidSharingMember.INSTANCE.write(value.getReceivers(), buf);
        FfiConverterSequenceTypeAndroidTransfer.INSTANCE.write(value.getTransfers(), buf);
        // The upload limit goes through FfiConverterOptionalULong rather than FfiConverterULong,
        // so it is written in that converter's optional form.
        FfiConverterOptionalULong.INSTANCE.write(value.getUploadLimitBytesPerSecond_6VbMDqA(), buf);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(AndroidSharingSnapshot value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public AndroidSharingSnapshot lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(AndroidSharingSnapshot value) {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
