/*
 * Encodes AndroidRejectReason as a single int holding the constant's ordinal plus one, and reads
 * it back by indexing values(). The remaining methods defer to the FfiConverterRustBuffer
 * defaults. Reordering or inserting constants changes every code after the change.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

import unnamed.ErrorReporter;

public final class FfiConverterTypeAndroidRejectReason implements FfiConverterRustBuffer<AndroidRejectReason> {
    public static final int $stable = 0;
    public static final FfiConverterTypeAndroidRejectReason INSTANCE = new FfiConverterTypeAndroidRejectReason();

    private FfiConverterTypeAndroidRejectReason() {
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidRejectReason value) {
        // The width is fixed because write always emits exactly one int.
        return 4L;
    }

    @Override
    public AndroidRejectReason liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public AndroidRejectReason read(ByteBuffer buf) {
        try {
            // For example, code 3 selects values()[2]. Codes below 1 or above the constant count
            // raise ArrayIndexOutOfBoundsException, which is caught below.
            return AndroidRejectReason.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            // An invalid code is reported, and null is returned if report does not throw.
            ErrorReporter.report("invalid enum value, something is very wrong!!", e);
            return null;
        }
    }

    @Override
    public void write(AndroidRejectReason value, ByteBuffer buf) {
        buf.putInt(value.ordinal() + 1);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(AndroidRejectReason value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public AndroidRejectReason lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(AndroidRejectReason value) {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
