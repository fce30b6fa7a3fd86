/*
 * Encodes the AndroidHomeConnectionMode enum as its ordinal plus one in 4 bytes. read subtracts
 * one and indexes values(). A number outside the range is caught and reported through
 * Errors.failWithCause. The mapping depends on the order in which the constants are declared, so
 * that order is part of the format shared with the Rust side.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

import unnamed.Errors;

public final class FfiConverterTypeAndroidHomeConnectionMode implements FfiConverterRustBuffer<AndroidHomeConnectionMode> {
    public static final FfiConverterTypeAndroidHomeConnectionMode INSTANCE = new FfiConverterTypeAndroidHomeConnectionMode();

    @Override
    public AndroidHomeConnectionMode liftFromRustBuffer (RustBuffer.ByValue rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public  RustBuffer.ByValue lowerIntoRustBuffer (AndroidHomeConnectionMode value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    // Variants are numbered from 1 on the wire.
    @Override
    public AndroidHomeConnectionMode read (ByteBuffer buf) {
        try {
            // Reading 1 gives values()[0]. A 0, a negative value or a value above the constant
            // count throws ArrayIndexOutOfBoundsException, which the catch handles.
            return AndroidHomeConnectionMode.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            Errors.failWithCause("invalid enum value, something is very wrong!!", e);
            return null;
        }
    }

    @Override
    public void write (AndroidHomeConnectionMode value, ByteBuffer buf) {
        // The plus one keeps 0 off the wire and mirrors the subtraction in read.
        buf.putInt(value.ordinal() + 1);
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidHomeConnectionMode value) {
        // Fixed at 4 bytes, the size of the tag that write puts.
        return 4;
    }

    private FfiConverterTypeAndroidHomeConnectionMode() {
    }

    @Override
    public AndroidHomeConnectionMode lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(AndroidHomeConnectionMode value) {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
