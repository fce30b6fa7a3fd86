/*
 * Encodes the AndroidHomeAccessDenial enum as a single 4-byte number that is the variant's ordinal
 * plus one. read reverses this by indexing values() and reports an out-of-range number through
 * Errors.failWithCause. The wire numbers come straight from declaration order, so reordering or
 * inserting enum constants changes what each number means on both sides.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

import unnamed.Errors;

public final class FfiConverterTypeAndroidHomeAccessDenial implements FfiConverterRustBuffer<AndroidHomeAccessDenial> {
    public static final FfiConverterTypeAndroidHomeAccessDenial INSTANCE = new FfiConverterTypeAndroidHomeAccessDenial();

    @Override
    public AndroidHomeAccessDenial liftFromRustBuffer (RustBuffer.ByValue rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public  RustBuffer.ByValue lowerIntoRustBuffer (AndroidHomeAccessDenial value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    // Variants are numbered from 1 on the wire.
    @Override
    public AndroidHomeAccessDenial read (ByteBuffer buf) {
        try {
            // A tag of 0, a negative tag or one past the last variant throws
            // ArrayIndexOutOfBoundsException, which the catch handles. A tag of 1 maps to
            // values()[0].
            return AndroidHomeAccessDenial.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            Errors.failWithCause("invalid enum value, something is very wrong!!", e);
            return null;
        }
    }

    @Override
    public void write (AndroidHomeAccessDenial value, ByteBuffer buf) {
        // The first-declared constant is written as 1, which matches the minus one in read.
        buf.putInt(value.ordinal() + 1);
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidHomeAccessDenial value) {
        // Always 4, since no variant carries data.
        return 4;
    }

    private FfiConverterTypeAndroidHomeAccessDenial() {
    }

    @Override
    public AndroidHomeAccessDenial lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(AndroidHomeAccessDenial value) {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
