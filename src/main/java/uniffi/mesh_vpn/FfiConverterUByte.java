/*
 * Moves 8-bit values between a raw byte and the UByteValue wrapper. Each wrapper-typed method
 * delegates to a byte-typed twin that does the work, then boxes the result or unboxes the value
 * field. Buffers carry exactly one byte per value.
 */
package uniffi.mesh_vpn;

import java.lang.invoke.VarHandle;
import java.nio.ByteBuffer;

import unnamed.UByteValue;

public final class FfiConverterUByte implements FfiConverter<UByteValue, Byte> {
    public static final int $stable = 0;

    public static final FfiConverterUByte INSTANCE = new FfiConverterUByte();

    private FfiConverterUByte() {}

    /**
     * The narrowing cast keeps only the low 8 bits, so 200 becomes -56 and 0x1FF becomes -1.
     */
    public final byte lift_Wa3L5BU(final int value) {
        return (byte) value;
    }

    public byte lift_Wa3L5BU(final byte value) {
        return value;
    }

    @Override
    public UByteValue lift(final Byte value) {
        byte lifted = lift_Wa3L5BU(value.byteValue());
        UByteValue result = new UByteValue();
        result.value = lifted;
        // publish the wrapper's field before it is handed out
        VarHandle.storeStoreFence();
        return result;
    }

    public byte liftFromRustBuffer_Wa3L5BU(final RustBuffer.ByValue buf) {
        // Uses the interface's default buffer lifting and keeps only the value field of the
        // wrapper it returns.
        return FfiConverter.super.liftFromRustBuffer(buf).value;
    }

    @Override
    public UByteValue liftFromRustBuffer(final RustBuffer.ByValue value) {
        byte lifted = liftFromRustBuffer_Wa3L5BU(value);
        UByteValue result = new UByteValue();
        result.value = lifted;
        VarHandle.storeStoreFence();
        return result;
    }

    public byte read_Wa3L5BU(final ByteBuffer buf) {
        buf.getClass();
        return lift_Wa3L5BU(buf.get());
    }

    @Override
    public UByteValue read(final ByteBuffer buf) {
        byte read = read_Wa3L5BU(buf);
        UByteValue result = new UByteValue();
        result.value = read;
        VarHandle.storeStoreFence();
        return result;
    }

    public Byte lower_7apg3OU(final byte value) {
        return value;
    }

    @Override
    public Byte lower(final UByteValue value) {
        return lower_7apg3OU(value.value);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer_7apg3OU(final byte value) {
        UByteValue boxed = new UByteValue();
        boxed.value = value;
        // The byte is boxed first because the interface default takes a UByteValue; the fence
        // orders the field store before that call.
        VarHandle.storeStoreFence();
        return FfiConverter.super.lowerIntoRustBuffer(boxed);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(final UByteValue value) {
        return lowerIntoRustBuffer_7apg3OU(value.value);
    }

    public long allocationSize_qRK8ubM(final byte value) {
        // One byte whatever the value, matching the single put in write_0ky7B_Q and the single get
        // in read_Wa3L5BU.
        return 1;
    }

    @Override
    public long allocationSize_I7RO_PI(final UByteValue value) {
        return allocationSize_qRK8ubM(value.value);
    }

    public void write_0ky7B_Q(final byte value, final ByteBuffer buf) {
        buf.getClass();
        // Writes at the buffer's position and advances it by one.
        buf.put(value);
    }

    @Override
    public void write(final UByteValue value, final ByteBuffer buf) {
        write_0ky7B_Q(value.value, buf);
    }
}
