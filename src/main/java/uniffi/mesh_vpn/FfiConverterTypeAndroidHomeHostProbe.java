/*
 * Encodes the AndroidHomeHostProbe variants as a 4-byte tag followed by any payload. Tag 1 is
 * Admitted, carrying an optional host name; tag 2 is PasswordRequired and tag 3 is
 * PairingRequired, neither with a payload, and both are read back as their shared INSTANCE
 * objects. read and write must give each variant the same tag, and allocationSize_I7RO_PI adds the
 * payload size to the 4 tag bytes. An unknown tag on read is reported and yields null.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

import unnamed.Unreachables;
import unnamed.ErrorReporter;

public final class FfiConverterTypeAndroidHomeHostProbe implements FfiConverterRustBuffer<AndroidHomeHostProbe> {
  public static final int $stable = 0;

  public static final FfiConverterTypeAndroidHomeHostProbe INSTANCE = new FfiConverterTypeAndroidHomeHostProbe();

  private FfiConverterTypeAndroidHomeHostProbe() {}

  @Override
  public long allocationSize_I7RO_PI(AndroidHomeHostProbe value) {
    java.util.Objects.requireNonNull(value);
    // Starts from the 4-byte tag that write emits for every variant; Admitted then adds its host
    // name's size, while the payload-free variants return 4 alone.
    int sum = 4;
    if (value instanceof AndroidHomeHostProbe.Admitted) {
      AndroidHomeHostProbe.Admitted admitted = (AndroidHomeHostProbe.Admitted) value;
      long sum_ = 0L;
      sum_ += FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(admitted.getHostName());
      return sum + sum_;
    } else if (value instanceof AndroidHomeHostProbe.PasswordRequired) {
      long sum_ = 0L;
      return sum + sum_;
    } else if (value instanceof AndroidHomeHostProbe.PairingRequired) {
      long sum_ = 0L;
      return sum + sum_;
    } else {
      Unreachables.noMatchingBranch();
      return 0L;
    }
  }

  @Override
  public AndroidHomeHostProbe liftFromRustBuffer(RustBuffer.ByValue rbuf) {
    return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
  }

  @Override
  public AndroidHomeHostProbe read(ByteBuffer buf) {
    java.util.Objects.requireNonNull(buf);
    switch (buf.getInt()) {
      case 1: {
        // The optional host name is read right after the tag, matching the order in which write
        // put it there.
        return new AndroidHomeHostProbe.Admitted(FfiConverterOptionalString.INSTANCE.read(buf));
      }
      case 2: {
        return AndroidHomeHostProbe.PasswordRequired.INSTANCE;
      }
      case 3: {
        return AndroidHomeHostProbe.PairingRequired.INSTANCE;
      }
      // Any tag other than 1, 2 or 3, including 0, is reported here; read returns null and reads
      // nothing after the tag.
      default: {
        ErrorReporter.report("invalid enum value, something is very wrong!!");
        return null;
      }
    }
  }

  @Override
  public void write(AndroidHomeHostProbe value, ByteBuffer buf) {
    java.util.Objects.requireNonNull(value);
    java.util.Objects.requireNonNull(buf);
    if (value instanceof AndroidHomeHostProbe.Admitted) {
      AndroidHomeHostProbe.Admitted admitted = (AndroidHomeHostProbe.Admitted) value;
      // The int tag goes first and the optional host name second, the order read expects.
      buf.putInt(1);
      FfiConverterOptionalString.INSTANCE.write(admitted.getHostName(), buf);
      return;
    } else if (value instanceof AndroidHomeHostProbe.PasswordRequired) {
      buf.putInt(2);
      return;
    } else if (value instanceof AndroidHomeHostProbe.PairingRequired) {
      buf.putInt(3);
      return;
    } else {
      Unreachables.noMatchingBranch();
      return;
    }
  }

  @Override
  public RustBuffer.ByValue lowerIntoRustBuffer(AndroidHomeHostProbe value) {
    return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
  }

  @Override
  public AndroidHomeHostProbe lift(RustBuffer.ByValue rbuf) {
    return FfiConverterRustBuffer.super.lift(rbuf);
  }

  @Override
  public RustBuffer.ByValue lower(AndroidHomeHostProbe value) {
    return FfiConverterRustBuffer.super.lower(value);
  }

}
