/*
 * Turns AndroidHomeDnsTransport constants into a 4-byte one-based ordinal tag and back, through a
 * single shared instance. The observation converter uses this converter for its transport field,
 * so that field's share of the observation's size is these 4 bytes.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

import unnamed.ErrorReporter;

public final class FfiConverterTypeAndroidHomeDnsTransport implements FfiConverterRustBuffer<AndroidHomeDnsTransport> {
  public static final int $stable = 0;

  public static final FfiConverterTypeAndroidHomeDnsTransport INSTANCE = new FfiConverterTypeAndroidHomeDnsTransport();

  private FfiConverterTypeAndroidHomeDnsTransport() {}

  @Override
  public AndroidHomeDnsTransport liftFromRustBuffer(RustBuffer.ByValue rbuf) {
    return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
  }

  @Override
  public AndroidHomeDnsTransport read(ByteBuffer buf) {
    try {
      java.util.Objects.requireNonNull(buf);
      // Index is the tag minus one; an out-of-range tag throws IndexOutOfBoundsException, which
      // the handler below reports.
      return AndroidHomeDnsTransport.class.getEnumConstants()[buf.getInt() - 1];
    } catch (IndexOutOfBoundsException e) {
      ErrorReporter.report("invalid enum value, something is very wrong!!", e);
      // Returns null after the report instead of passing the exception on.
      return null;
    }
  }

  @Override
  public void write(AndroidHomeDnsTransport value, ByteBuffer buf) {
    java.util.Objects.requireNonNull(value);
    java.util.Objects.requireNonNull(buf);
    // Adding one keeps zero unused as a tag; ordinal 0 is written as 1, the value read expects.
    buf.putInt(value.ordinal() + 1);
  }

  @Override
  public long allocationSize_I7RO_PI(AndroidHomeDnsTransport value) {
    java.util.Objects.requireNonNull(value);
    return 4L;
  }

  @Override
  public RustBuffer.ByValue lowerIntoRustBuffer(AndroidHomeDnsTransport value) {
    return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
  }

  @Override
  public AndroidHomeDnsTransport lift(RustBuffer.ByValue rbuf) {
    return FfiConverterRustBuffer.super.lift(rbuf);
  }

  @Override
  public RustBuffer.ByValue lower(AndroidHomeDnsTransport value) {
    return FfiConverterRustBuffer.super.lower(value);
  }

}
