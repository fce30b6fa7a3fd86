/*
 * Serializes an AndroidHomeDnsObservation as its eight fields laid end to end, each through the
 * converter for that field's type: sequence, session id, policy generation, transport, outcome,
 * optional failure, optional response code and age in milliseconds. read, write and
 * allocationSize_I7RO_PI must visit the fields in this same order, because the buffer holds no
 * field names or offsets. The transport and outcome fields reuse the shared 4-byte enum tag
 * converters.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

public final class FfiConverterTypeAndroidHomeDnsObservation implements FfiConverterRustBuffer<AndroidHomeDnsObservation> {
  public static final int $stable = 0;

  public static final FfiConverterTypeAndroidHomeDnsObservation INSTANCE = new FfiConverterTypeAndroidHomeDnsObservation();

  private FfiConverterTypeAndroidHomeDnsObservation() {}

  @Override
  public AndroidHomeDnsObservation liftFromRustBuffer(RustBuffer.ByValue rbuf) {
    return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
  }

  @Override
  public AndroidHomeDnsObservation read(ByteBuffer buf) {
    java.util.Objects.requireNonNull(buf);
    // Java evaluates arguments left to right, so each nested read takes its field from buf in the
    // order write put them there; the trailing null goes to the constructor's last parameter, and
    // nothing is read from buf for it.
    return new AndroidHomeDnsObservation(FfiConverterULong.INSTANCE.read_I7RO_PI(buf), FfiConverterByteArray.INSTANCE.read(buf), FfiConverterULong.INSTANCE.read_I7RO_PI(buf), FfiConverterTypeAndroidHomeDnsTransport.INSTANCE.read(buf), FfiConverterTypeAndroidHomeDnsOutcome.INSTANCE.read(buf), FfiConverterOptionalTypeAndroidHomeDnsFailure.INSTANCE.read(buf), FfiConverterOptionalUShort.INSTANCE.read(buf), FfiConverterULong.INSTANCE.read_I7RO_PI(buf), null);
  }

  @Override
  public void write(AndroidHomeDnsObservation value, ByteBuffer buf) {
    java.util.Objects.requireNonNull(value);
    java.util.Objects.requireNonNull(buf);
    FfiConverterULong.INSTANCE.write_4PLdz1A(value.getSequence_s_VKNKU(), buf);
    FfiConverterByteArray.INSTANCE.write(value.getSessionId(), buf);
    FfiConverterULong.INSTANCE.write_4PLdz1A(value.getPolicyGeneration_s_VKNKU(), buf);
    FfiConverterTypeAndroidHomeDnsTransport.INSTANCE.write(value.getTransport(), buf);
    FfiConverterTypeAndroidHomeDnsOutcome.INSTANCE.write(value.getOutcome(), buf);
    // Failure and response code go through the optional converters, unlike the other six fields.
    FfiConverterOptionalTypeAndroidHomeDnsFailure.INSTANCE.write(value.getFailure(), buf);
    FfiConverterOptionalUShort.INSTANCE.write(value.getResponseCode_XRpZGF0(), buf);
    FfiConverterULong.INSTANCE.write_4PLdz1A(value.getAgeMillis_s_VKNKU(), buf);
  }

  @Override
  public long allocationSize_I7RO_PI(AndroidHomeDnsObservation value) {
    java.util.Objects.requireNonNull(value);
    // The total is the sum of each field's size from its own converter. Transport and outcome add
    // 4 bytes each, and the remaining fields take whatever their converters report, so this count
    // stays in step with what write emits.
    long sum = 0L;
    sum += FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getSequence_s_VKNKU());
    sum += FfiConverterByteArray.INSTANCE.allocationSize_I7RO_PI(value.getSessionId());
    sum += FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getPolicyGeneration_s_VKNKU());
    sum += FfiConverterTypeAndroidHomeDnsTransport.INSTANCE.allocationSize_I7RO_PI(value.getTransport());
    sum += FfiConverterTypeAndroidHomeDnsOutcome.INSTANCE.allocationSize_I7RO_PI(value.getOutcome());
    sum += FfiConverterOptionalTypeAndroidHomeDnsFailure.INSTANCE.allocationSize_I7RO_PI(value.getFailure());
    sum += FfiConverterOptionalUShort.INSTANCE.allocationSize_I7RO_PI(value.getResponseCode_XRpZGF0());
    sum += FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getAgeMillis_s_VKNKU());
    return sum;
  }

  @Override
  public RustBuffer.ByValue lowerIntoRustBuffer(AndroidHomeDnsObservation value) {
    return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
  }

  @Override
  public AndroidHomeDnsObservation lift(RustBuffer.ByValue rbuf) {
    return FfiConverterRustBuffer.super.lift(rbuf);
  }

  @Override
  public RustBuffer.ByValue lower(AndroidHomeDnsObservation value) {
    return FfiConverterRustBuffer.super.lower(value);
  }

}
