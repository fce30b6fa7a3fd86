/*
 * Maps AndroidHomeDnsOutcome constants to a one-based 4-byte tag and back, through one shared
 * instance. read and write must use the same ordinal-plus-one rule, and the size is fixed at 4
 * bytes.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

import unnamed.ErrorReporter;

public final class FfiConverterTypeAndroidHomeDnsOutcome implements FfiConverterRustBuffer<AndroidHomeDnsOutcome> {
  public static final int $stable = 0;

  public static final FfiConverterTypeAndroidHomeDnsOutcome INSTANCE = new FfiConverterTypeAndroidHomeDnsOutcome();

  private FfiConverterTypeAndroidHomeDnsOutcome() {}

  @Override
  public AndroidHomeDnsOutcome liftFromRustBuffer(RustBuffer.ByValue rbuf) {
    return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
  }

  @Override
  public AndroidHomeDnsOutcome read(ByteBuffer buf) {
    try {
      java.util.Objects.requireNonNull(buf);
      // A tag of 1 yields the first declared constant; tag 0 gives index -1, which throws and is
      // caught below.
      return AndroidHomeDnsOutcome.class.getEnumConstants()[buf.getInt() - 1];
    } catch (IndexOutOfBoundsException e) {
      ErrorReporter.report("invalid enum value, something is very wrong!!", e);
      return null;
    }
  }

  @Override
  public void write(AndroidHomeDnsOutcome value, ByteBuffer buf) {
    java.util.Objects.requireNonNull(value);
    java.util.Objects.requireNonNull(buf);
    // For the third declared constant (ordinal 2) the tag written is 3; reordering the enum's
    // constants changes the tags they map to.
    buf.putInt(value.ordinal() + 1);
  }

  @Override
  public long allocationSize_I7RO_PI(AndroidHomeDnsOutcome value) {
    java.util.Objects.requireNonNull(value);
    return 4L;
  }

  @Override
  public RustBuffer.ByValue lowerIntoRustBuffer(AndroidHomeDnsOutcome value) {
    return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
  }

  @Override
  public AndroidHomeDnsOutcome lift(RustBuffer.ByValue rbuf) {
    return FfiConverterRustBuffer.super.lift(rbuf);
  }

  @Override
  public RustBuffer.ByValue lower(AndroidHomeDnsOutcome value) {
    return FfiConverterRustBuffer.super.lower(value);
  }

}
