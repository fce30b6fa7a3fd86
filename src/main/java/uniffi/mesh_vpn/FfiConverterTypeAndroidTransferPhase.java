/*
 * Converts AndroidTransferPhase enum values to and from a 4-byte integer in Rust buffers. When
 * writing, it stores each constant's ordinal plus one. When reading, it maps the integer back
 * through values().
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

import unnamed.ErrorReporter;

/**
 * @suppress
 * */
public final class FfiConverterTypeAndroidTransferPhase implements FfiConverterRustBuffer<AndroidTransferPhase> {
  public static final int $stable = 0;
  /**
   * Single shared instance. The private constructor stops any other instance from being made.
   */
  public static final FfiConverterTypeAndroidTransferPhase INSTANCE = new FfiConverterTypeAndroidTransferPhase();

  private FfiConverterTypeAndroidTransferPhase() {}
  
    @Override
    public AndroidTransferPhase liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(value);
    }

    @Override
    public AndroidTransferPhase read(ByteBuffer buf) {
        try {
            // Enum values are written 1-based
            return AndroidTransferPhase.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
           // A stored 0, a negative value or any value past the last constant lands here. For
           // example, 0 gives index -1. The error is reported and read returns null instead of
           // throwing.
           ErrorReporter.report("invalid enum value, something is very wrong!!", e);
        }
        return null;
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidTransferPhase value) {
        // Matches the single putInt in write.
        return 4L;
    }

    @Override
    public void write(AndroidTransferPhase value, ByteBuffer buf) {
        buf.putInt(value.ordinal() + 1);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(AndroidTransferPhase value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public AndroidTransferPhase lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(AndroidTransferPhase value) {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
