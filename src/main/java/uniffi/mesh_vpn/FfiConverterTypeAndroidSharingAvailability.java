/*
 * Reads and writes AndroidSharingAvailability as a 1-based ordinal in one 4-byte int. Lifting and
 * lowering a whole RustBuffer go through the FfiConverterRustBuffer defaults, while read, write
 * and allocationSize_I7RO_PI supply the per-value encoding.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

import unnamed.ErrorReporter;

public final class FfiConverterTypeAndroidSharingAvailability implements FfiConverterRustBuffer<AndroidSharingAvailability> {
    public static final int $stable = 0;
    public static final FfiConverterTypeAndroidSharingAvailability INSTANCE = new FfiConverterTypeAndroidSharingAvailability();

    private FfiConverterTypeAndroidSharingAvailability() {
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidSharingAvailability value) {
        // Any constant takes four bytes, the size of the int that write puts.
        return 4L;
    }

    @Override
    public AndroidSharingAvailability liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public AndroidSharingAvailability read(ByteBuffer buf) {
        try {
            // The stored code is ordinal plus one, so subtracting one recovers the index: code 2
            // becomes values()[1]. Zero, negative or too-large codes throw and are handled below.
            return AndroidSharingAvailability.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            ErrorReporter.report("invalid enum value, something is very wrong!!", e);
            return null;
        }
    }

    @Override
    public void write(AndroidSharingAvailability value, ByteBuffer buf) {
        // Adding one keeps zero out of the valid range, so code 0 is never produced and read
        // rejects it.
        buf.putInt(value.ordinal() + 1);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(AndroidSharingAvailability value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public AndroidSharingAvailability lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(AndroidSharingAvailability value) {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
