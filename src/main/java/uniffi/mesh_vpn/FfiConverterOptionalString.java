/*
 * Encodes a nullable String as a one-byte tag followed, when present, by the FfiConverterString
 * encoding. Tag 0 means null and tag 1 means a string follows.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalString implements FfiConverterRustBuffer<String> {
    public static final int $stable = 0;
    public static final FfiConverterOptionalString INSTANCE = new FfiConverterOptionalString();

    private FfiConverterOptionalString() {
    }

    @Override
    public long allocationSize_I7RO_PI(String value) {
        if (value == null) {
            return 1L;
        }
        // The size is the tag byte plus the string's own encoded size.
        return FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value) + 1L;
    }

    @Override
    public String read(ByteBuffer buf) {
        // Any nonzero tag is read as present, not only 1.
        if (buf.get() == 0) {
            return null;
        }
        return FfiConverterString.INSTANCE.read(buf);
    }

    @Override
    public void write(String value, ByteBuffer buf) {
        if (value == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            FfiConverterString.INSTANCE.write(value, buf);
        }
    }
}
