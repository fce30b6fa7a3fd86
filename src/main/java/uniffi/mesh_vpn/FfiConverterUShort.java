package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

import unnamed.wg1;

/**
 * Unsigned 16-bit values are held in a signed Java short with the same bits, so 65535 is stored
 * as -1. wg1 wraps that short for the generic interface.
 */
public final class FfiConverterUShort implements FfiConverter<wg1, Short> {
    public static final FfiConverterUShort INSTANCE = new FfiConverterUShort();

    private FfiConverterUShort() {}

    @Override
    public wg1 lift(final Short value) {
        return wg1.a(value);
    }

    @Override
    public Short lower(final wg1 value) {
        return value.d;
    }

    public short read_BwKQO78(final ByteBuffer buf) {
        return buf.getShort();
    }

    @Override
    public wg1 read(final ByteBuffer buf) {
        return wg1.a(read_BwKQO78(buf));
    }

    public long allocationSize_AGRhNks(final short value) {
        return Short.BYTES;
    }

    @Override
    public long allocationSize_I7RO_PI(final wg1 value) {
        return allocationSize_AGRhNks(value.d);
    }

    public void write_vckuEUM(final short value, final ByteBuffer buf) {
        buf.putShort(value);
    }

    @Override
    public void write(final wg1 value, final ByteBuffer buf) {
        write_vckuEUM(value.d, buf);
    }
}
