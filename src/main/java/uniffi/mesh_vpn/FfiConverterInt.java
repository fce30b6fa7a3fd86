/*
 * Converts Java ints for the FFI layer. Lowering and lifting are identity mappings, and buffers
 * hold the value as 4 bytes through ByteBuffer putInt and getInt, in the buffer's configured byte
 * order. The typed overloads do the work, and the Object overrides unbox their argument and
 * delegate to them.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

public final class FfiConverterInt implements FfiConverter {
    public static final int $stable = 0;
    public static final FfiConverterInt INSTANCE = new FfiConverterInt();

    private FfiConverterInt() {
    }

    public long allocationSize_I7RO_PI(int value) {
        // Fixed at 4 bytes, the width putInt writes.
        return 4L;
    }

    public Integer lower(int value) {
        return value;
    }

    public Integer lift(int value) {
        return value;
    }

    @Override
    public Integer read(ByteBuffer buf) {
        return lift(buf.getInt());
    }

    public void write(int value, ByteBuffer buf) {
        buf.putInt(value);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(int value) {
        return FfiConverter.super.lowerIntoRustBuffer(value);
    }

    @Override
    public long allocationSize_I7RO_PI(Object value) {
        // The Object overrides accept any Number and narrow it with intValue, so a Long 4294967297
        // becomes 1.
        return allocationSize_I7RO_PI(((Number) value).intValue());
    }

    @Override
    public Object lift(Object value) {
        return lift(((Number) value).intValue());
    }

    @Override
    public Integer liftFromRustBuffer(RustBuffer.ByValue value) {
        return (Integer) FfiConverter.super.liftFromRustBuffer(value);
    }

    @Override
    public Object lower(Object value) {
        return lower(((Number) value).intValue());
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
        return lowerIntoRustBuffer(((Number) value).intValue());
    }

    @Override
    public void write(Object value, ByteBuffer buf) {
        write(((Number) value).intValue(), buf);
    }
}
