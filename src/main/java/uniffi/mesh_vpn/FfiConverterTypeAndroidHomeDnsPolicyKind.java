/*
 * Reads and writes AndroidHomeDnsPolicyKind as a 4-byte tag equal to the constant's declaration
 * position counted from one. A single instance does the work, and the size reported for every
 * value is the 4 bytes of that tag.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

import unnamed.ErrorReporter;

public final class FfiConverterTypeAndroidHomeDnsPolicyKind implements FfiConverterRustBuffer<AndroidHomeDnsPolicyKind> {
  public static final int $stable = 0;

  public static final FfiConverterTypeAndroidHomeDnsPolicyKind INSTANCE = new FfiConverterTypeAndroidHomeDnsPolicyKind();

  private FfiConverterTypeAndroidHomeDnsPolicyKind() {}

  @Override
  public AndroidHomeDnsPolicyKind liftFromRustBuffer(RustBuffer.ByValue rbuf) {
    return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
  }

  @Override
  public AndroidHomeDnsPolicyKind read(ByteBuffer buf) {
    try {
      java.util.Objects.requireNonNull(buf);
      // Subtracting one turns the wire tag back into an array index, so tag 2 picks the constant
      // at index 1; a tag outside 1 through the constant count is caught below.
      return AndroidHomeDnsPolicyKind.class.getEnumConstants()[buf.getInt() - 1];
    } catch (IndexOutOfBoundsException e) {
      ErrorReporter.report("invalid enum value, something is very wrong!!", e);
      // After reporting a bad tag, read returns null, so callers can receive null here.
      return null;
    }
  }

  @Override
  public void write(AndroidHomeDnsPolicyKind value, ByteBuffer buf) {
    java.util.Objects.requireNonNull(value);
    java.util.Objects.requireNonNull(buf);
    buf.putInt(value.ordinal() + 1);
  }

  @Override
  public long allocationSize_I7RO_PI(AndroidHomeDnsPolicyKind value) {
    java.util.Objects.requireNonNull(value);
    // Fixed at 4 because write emits exactly one int, whichever constant is given.
    return 4L;
  }

  @Override
  public RustBuffer.ByValue lowerIntoRustBuffer(AndroidHomeDnsPolicyKind value) {
    return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
  }

  @Override
  public AndroidHomeDnsPolicyKind lift(RustBuffer.ByValue rbuf) {
    return FfiConverterRustBuffer.super.lift(rbuf);
  }

  @Override
  public RustBuffer.ByValue lower(AndroidHomeDnsPolicyKind value) {
    return FfiConverterRustBuffer.super.lower(value);
  }

}
