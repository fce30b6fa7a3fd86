/*
 * Passes AndroidHomeHostSession objects across the boundary as 64-bit handles instead of by value.
 * lower returns the handle from uniffiCloneHandle, and lift wraps a received handle in a new
 * AndroidHomeHostSession built with UniffiWithHandle.INSTANCE. Inside a buffer the handle takes a
 * fixed 8 bytes, written with putLong and read with getLong.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

public final class FfiConverterTypeAndroidHomeHostSession implements FfiConverter<AndroidHomeHostSession, Long> {
  public static final int $stable = 0;

  public static final FfiConverterTypeAndroidHomeHostSession INSTANCE = new FfiConverterTypeAndroidHomeHostSession();

  private FfiConverterTypeAndroidHomeHostSession() {}

  @Override
  public AndroidHomeHostSession liftFromRustBuffer(RustBuffer.ByValue rbuf) {
    return FfiConverter.super.liftFromRustBuffer(rbuf);
  }

  @Override
  public Long lower(AndroidHomeHostSession value) {
    java.util.Objects.requireNonNull(value);
    return value.uniffiCloneHandle();
  }

  @Override
  public RustBuffer.ByValue lowerIntoRustBuffer(AndroidHomeHostSession value) {
    return FfiConverter.super.lowerIntoRustBuffer(value);
  }

  @Override
  public AndroidHomeHostSession read(ByteBuffer buf) {
    java.util.Objects.requireNonNull(buf);
    return lift(buf.getLong());
  }

  @Override
  public void write(AndroidHomeHostSession value, ByteBuffer buf) {
    java.util.Objects.requireNonNull(value);
    java.util.Objects.requireNonNull(buf);
    buf.putLong(lower(value));
  }

  @Override
  public long allocationSize_I7RO_PI(AndroidHomeHostSession value) {
    java.util.Objects.requireNonNull(value);
    return 8L;
  }

  @Override
  public AndroidHomeHostSession lift(Long value) {
    // Unboxes the value and forwards it to the primitive overload below, so a null Long fails with
    // a NullPointerException during unboxing.
    return lift(value.longValue());
  }

  public AndroidHomeHostSession lift(long value) {
    return new AndroidHomeHostSession(UniffiWithHandle.INSTANCE, value);
  }

}
