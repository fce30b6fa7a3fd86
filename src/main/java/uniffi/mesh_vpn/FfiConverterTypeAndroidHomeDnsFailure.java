/*
 * Converts AndroidHomeDnsFailure enum constants to and from a 4-byte integer tag in a ByteBuffer,
 * where the tag is the constant's ordinal plus one. One shared instance serves all callers, and
 * write and allocationSize_I7RO_PI agree on that fixed 4-byte width.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

import unnamed.ErrorReporter;

public final class FfiConverterTypeAndroidHomeDnsFailure implements FfiConverterRustBuffer<AndroidHomeDnsFailure> {
  public static final int $stable = 0;

  public static final FfiConverterTypeAndroidHomeDnsFailure INSTANCE = new FfiConverterTypeAndroidHomeDnsFailure();

  private FfiConverterTypeAndroidHomeDnsFailure() {}

  @Override
  public AndroidHomeDnsFailure liftFromRustBuffer(RustBuffer.ByValue rbuf) {
    return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
  }

  @Override
  public AndroidHomeDnsFailure read(ByteBuffer buf) {
    try {
      java.util.Objects.requireNonNull(buf);
      // Tags are one-based, so tag 1 selects the first constant at index 0; a tag of 0, or one
      // above the constant count, indexes out of range and lands in the catch below.
      return AndroidHomeDnsFailure.class.getEnumConstants()[buf.getInt() - 1];
    } catch (IndexOutOfBoundsException e) {
      // An out-of-range tag is reported, and read then returns null instead of throwing.
      ErrorReporter.report("invalid enum value, something is very wrong!!", e);
      return null;
    }
  }

  @Override
  public void write(AndroidHomeDnsFailure value, ByteBuffer buf) {
    java.util.Objects.requireNonNull(value);
    java.util.Objects.requireNonNull(buf);
    buf.putInt(value.ordinal() + 1);
  }

  @Override
  public long allocationSize_I7RO_PI(AndroidHomeDnsFailure value) {
    java.util.Objects.requireNonNull(value);
    return 4L;
  }

  @Override
  public RustBuffer.ByValue lowerIntoRustBuffer(AndroidHomeDnsFailure value) {
    return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
  }

  @Override
  public AndroidHomeDnsFailure lift(RustBuffer.ByValue rbuf) {
    return FfiConverterRustBuffer.super.lift(rbuf);
  }

  @Override
  public RustBuffer.ByValue lower(AndroidHomeDnsFailure value) {
    return FfiConverterRustBuffer.super.lower(value);
  }

}
