package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

import unnamed.UShortValue;

/**
 * Unsigned 16-bit values are held in a signed Java short with the same bits, so 65535 is stored
 * as -1. UShortValue wraps that short for the generic interface.
 */
public final class FfiConverterUShort implements FfiConverter<UShortValue, Short> {
    public static final FfiConverterUShort INSTANCE = new FfiConverterUShort();

    private FfiConverterUShort() {}

    @Override
    public UShortValue lift(final Short value) {
        return UShortValue.of(value);
    }

    @Override
    public Short lower(final UShortValue value) {
        return value.value;
    }

    public short read_BwKQO78(final ByteBuffer buf) {
        return buf.getShort();
    }

    @Override
    public UShortValue read(final ByteBuffer buf) {
        return UShortValue.of(read_BwKQO78(buf));
    }

    public long allocationSize_AGRhNks(final short value) {
        return Short.BYTES;
    }

    @Override
    public long allocationSize_I7RO_PI(final UShortValue value) {
        return allocationSize_AGRhNks(value.value);
    }

    public void write_vckuEUM(final short value, final ByteBuffer buf) {
        buf.putShort(value);
    }

    @Override
    public void write(final UShortValue value, final ByteBuffer buf) {
        write_vckuEUM(value.value, buf);
    }
}
