/*
 * Stores AndroidTransferEnd constants as a 4-byte int equal to ordinal plus one and restores them
 * by indexing values(). The lift and lower entry points reuse the FfiConverterRustBuffer defaults.
 * AndroidTransfer carries this type as its optional end field.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

import unnamed.ErrorReporter;

public final class FfiConverterTypeAndroidTransferEnd implements FfiConverterRustBuffer<AndroidTransferEnd> {
    public static final int $stable = 0;
    public static final FfiConverterTypeAndroidTransferEnd INSTANCE = new FfiConverterTypeAndroidTransferEnd();

    private FfiConverterTypeAndroidTransferEnd() {
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidTransferEnd value) {
        // The size is constant: every value is written as exactly one int.
        return 4L;
    }

    @Override
    public AndroidTransferEnd liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public AndroidTransferEnd read(ByteBuffer buf) {
        try {
            // Code 1 maps to the first constant. A code of 0 yields index -1 and throws, as does
            // any code beyond the last constant.
            return AndroidTransferEnd.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            ErrorReporter.report("invalid enum value, something is very wrong!!", e);
            return null;
        }
    }

    @Override
    public void write(AndroidTransferEnd value, ByteBuffer buf) {
        // The code depends on declaration order, so reordering the enum constants changes the
        // codes written.
        buf.putInt(value.ordinal() + 1);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(AndroidTransferEnd value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public AndroidTransferEnd lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(AndroidTransferEnd value) {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
