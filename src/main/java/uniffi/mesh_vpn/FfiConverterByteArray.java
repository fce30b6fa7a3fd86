/*
 * Serializes byte arrays as a 4-byte int length prefix followed by the raw bytes, so a 10-byte
 * array takes 14 bytes.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

public final class FfiConverterByteArray implements FfiConverterRustBuffer<byte[]> {
    public static final int $stable = 0;
    public static final FfiConverterByteArray INSTANCE = new FfiConverterByteArray();

    private FfiConverterByteArray() {
    }

    @Override
    public long allocationSize_I7RO_PI(byte[] value) {
        return value.length + 4L;
    }

    @Override
    public byte[] read(ByteBuffer buffer) {
        // The length prefix alone sizes the array, so a negative prefix makes the allocation
        // throw.
        int len = buffer.getInt();
        byte[] byteArr = new byte[len];
        buffer.get(byteArr);
        return byteArr;
    }

    @Override
    public void write(byte[] value, ByteBuffer buffer) {
        buffer.putInt(value.length);
        buffer.put(value);
    }
}
