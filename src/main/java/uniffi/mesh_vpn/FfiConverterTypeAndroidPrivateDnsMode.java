/*
 * Maps each AndroidPrivateDnsMode constant to a 4-byte int code equal to its ordinal plus one, and
 * back again. read and write do the byte work, while the lift and lower methods reuse the
 * FfiConverterRustBuffer interface defaults. Codes stay valid only while the constant order
 * matches on both sides of the buffer.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

import unnamed.ErrorReporter;

public final class FfiConverterTypeAndroidPrivateDnsMode implements FfiConverterRustBuffer<AndroidPrivateDnsMode> {
    public static final int $stable = 0;
    public static final FfiConverterTypeAndroidPrivateDnsMode INSTANCE = new FfiConverterTypeAndroidPrivateDnsMode();

    private FfiConverterTypeAndroidPrivateDnsMode() {
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidPrivateDnsMode value) {
        // This is always one int, matching the single putInt in write, whichever constant is
        // passed.
        return 4L;
    }

    @Override
    public AndroidPrivateDnsMode liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public AndroidPrivateDnsMode read(ByteBuffer buf) {
        try {
            // Code 1 selects values()[0]. Code 0 gives index -1, and a code past the last constant
            // also overflows; both land in the catch. A buffer with fewer than four bytes left
            // throws BufferUnderflowException, which is not caught here.
            return AndroidPrivateDnsMode.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            // If report returns, the caller receives null rather than a constant.
            ErrorReporter.report("invalid enum value, something is very wrong!!", e);
            return null;
        }
    }

    @Override
    public void write(AndroidPrivateDnsMode value, ByteBuffer buf) {
        buf.putInt(value.ordinal() + 1);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(AndroidPrivateDnsMode value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public AndroidPrivateDnsMode lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(AndroidPrivateDnsMode value) {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
