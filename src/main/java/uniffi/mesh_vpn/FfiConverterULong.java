/*
 * Moves 64-bit values between a primitive long and ULongValue. The long-typed methods carry the
 * logic and return their input unchanged, while the overrides wrap the result with ULongValue.of
 * or unwrap the value field.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

import unnamed.ULongValue;

public final class FfiConverterULong implements FfiConverter<ULongValue, Long> {
    public static final int $stable = 0;

    public static final FfiConverterULong INSTANCE = new FfiConverterULong();

    private FfiConverterULong() {}

    public long lift_I7RO_PI(final long value) {
        return value;
    }

    @Override
    public ULongValue lift(final Long value) {
        return ULongValue.of(lift_I7RO_PI(value));
    }

    public long liftFromRustBuffer_I7RO_PI(final RustBuffer.ByValue buf) {
        return FfiConverter.super.liftFromRustBuffer(buf).value;
    }

    @Override
    public ULongValue liftFromRustBuffer(final RustBuffer.ByValue value) {
        return ULongValue.of(liftFromRustBuffer_I7RO_PI(value));
    }

    public long read_I7RO_PI(final ByteBuffer buf) {
        buf.getClass();
        // getLong reads 8 bytes in the buffer's current byte order and advances its position by 8.
        return lift_I7RO_PI(buf.getLong());
    }

    @Override
    public ULongValue read(final ByteBuffer buf) {
        return ULongValue.of(read_I7RO_PI(buf));
    }

    public Long lower_VKZWuLQ(final long value) {
        return value;
    }

    @Override
    public Long lower(final ULongValue value) {
        return lower_VKZWuLQ(value.value);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer_VKZWuLQ(final long value) {
        // Wraps first because the interface default works on ULongValue, then lowers through it.
        return FfiConverter.super.lowerIntoRustBuffer(ULongValue.of(value));
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(final ULongValue value) {
        return lowerIntoRustBuffer_VKZWuLQ(value.value);
    }

    public long allocationSize_PUiSbYQ(final long value) {
        // Always 8 bytes, independent of the value, so the six counters in a snapshot take 48
        // bytes.
        return Long.BYTES;
    }

    @Override
    public long allocationSize_I7RO_PI(final ULongValue value) {
        return allocationSize_PUiSbYQ(value.value);
    }

    public void write_4PLdz1A(final long value, final ByteBuffer buf) {
        buf.getClass();
        // putLong writes in the buffer's own byte order, which must match the order used by the
        // reader's getLong.
        buf.putLong(value);
    }

    @Override
    public void write(final ULongValue value, final ByteBuffer buf) {
        write_4PLdz1A(value.value, buf);
    }
}
