/*
 * Converts Java booleans to and from a single byte for the FFI layer. True lowers to 1 and false
 * to 0, while lifting treats any nonzero byte as true. The typed overloads do the work, and the
 * Object overrides required by FfiConverter unbox their argument and delegate to them.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

public final class FfiConverterBoolean implements FfiConverter {
    public static final int $stable = 0;
    public static final FfiConverterBoolean INSTANCE = new FfiConverterBoolean();

    private FfiConverterBoolean() {
    }

    public long allocationSize_I7RO_PI(boolean value) {
        // Always one byte whatever the value, matching the single byte that write puts.
        return 1L;
    }

    public Byte lower(boolean value) {
        return value ? (byte) 1 : (byte) 0;
    }

    /**
     * For example, lifting 2 or -1 yields true; only 0 yields false.
     */
    public Boolean lift(byte value) {
        return value != 0;
    }

    @Override
    public Boolean read(ByteBuffer buf) {
        return lift(buf.get());
    }

    public void write(boolean value, ByteBuffer buf) {
        buf.put(lower(value).byteValue());
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(boolean value) {
        return FfiConverter.super.lowerIntoRustBuffer(value);
    }

    @Override
    public long allocationSize_I7RO_PI(Object value) {
        return allocationSize_I7RO_PI(((Boolean) value).booleanValue());
    }

    @Override
    public Object lift(Object value) {
        // Accepts any Number and narrows it with byteValue, so an Integer 256 narrows to 0 and
        // lifts to false.
        return lift(((Number) value).byteValue());
    }

    @Override
    public Boolean liftFromRustBuffer(RustBuffer.ByValue value) {
        return (Boolean) FfiConverter.super.liftFromRustBuffer(value);
    }

    @Override
    public Object lower(Object value) {
        return lower(((Boolean) value).booleanValue());
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
        return lowerIntoRustBuffer(((Boolean) value).booleanValue());
    }

    @Override
    public void write(Object value, ByteBuffer buf) {
        write(((Boolean) value).booleanValue(), buf);
    }
}
