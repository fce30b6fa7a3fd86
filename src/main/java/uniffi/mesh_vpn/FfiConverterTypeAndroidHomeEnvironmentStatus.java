/*
 * Converts AndroidHomeEnvironmentStatus constants to and from a 4-byte integer tag, using the
 * ordinal shifted up by one. One shared instance handles all calls; write and read must share that
 * shift, and the size is the constant 4 bytes.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

import unnamed.ErrorReporter;

public final class FfiConverterTypeAndroidHomeEnvironmentStatus implements FfiConverterRustBuffer<AndroidHomeEnvironmentStatus> {
  public static final int $stable = 0;

  public static final FfiConverterTypeAndroidHomeEnvironmentStatus INSTANCE = new FfiConverterTypeAndroidHomeEnvironmentStatus();

  private FfiConverterTypeAndroidHomeEnvironmentStatus() {}

  @Override
  public AndroidHomeEnvironmentStatus liftFromRustBuffer(RustBuffer.ByValue rbuf) {
    return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
  }

  @Override
  public AndroidHomeEnvironmentStatus read(ByteBuffer buf) {
    try {
      java.util.Objects.requireNonNull(buf);
      // With tag 3 this returns the constant at index 2; any tag that falls outside the constant
      // array, such as 0 or a negative value, is caught below.
      return AndroidHomeEnvironmentStatus.class.getEnumConstants()[buf.getInt() - 1];
    } catch (IndexOutOfBoundsException e) {
      ErrorReporter.report("invalid enum value, something is very wrong!!", e);
      // The bad tag is reported, and null is handed back in place of a constant.
      return null;
    }
  }

  @Override
  public void write(AndroidHomeEnvironmentStatus value, ByteBuffer buf) {
    java.util.Objects.requireNonNull(value);
    java.util.Objects.requireNonNull(buf);
    // Writes exactly 4 bytes, matching allocationSize_I7RO_PI below; ordinal 1 becomes tag 2.
    buf.putInt(value.ordinal() + 1);
  }

  @Override
  public long allocationSize_I7RO_PI(AndroidHomeEnvironmentStatus value) {
    java.util.Objects.requireNonNull(value);
    return 4L;
  }

  @Override
  public RustBuffer.ByValue lowerIntoRustBuffer(AndroidHomeEnvironmentStatus value) {
    return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
  }

  @Override
  public AndroidHomeEnvironmentStatus lift(RustBuffer.ByValue rbuf) {
    return FfiConverterRustBuffer.super.lift(rbuf);
  }

  @Override
  public RustBuffer.ByValue lower(AndroidHomeEnvironmentStatus value) {
    return FfiConverterRustBuffer.super.lower(value);
  }

}
