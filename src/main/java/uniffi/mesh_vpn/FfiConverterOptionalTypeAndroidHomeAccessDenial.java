/*
 * Encodes a nullable AndroidHomeAccessDenial as a tag byte, 0 for null and 1 for present, followed
 * when present by the FfiConverterTypeAndroidHomeAccessDenial encoding.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalTypeAndroidHomeAccessDenial implements FfiConverterRustBuffer<AndroidHomeAccessDenial> {
    public static final int $stable = 0;
    public static final FfiConverterOptionalTypeAndroidHomeAccessDenial INSTANCE = new FfiConverterOptionalTypeAndroidHomeAccessDenial();

    private FfiConverterOptionalTypeAndroidHomeAccessDenial() {
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidHomeAccessDenial value) {
        // A null value still occupies one byte, the tag itself.
        if (value == null) {
            return 1L;
        }
        // The inner converter's size plus one for the tag.
        return FfiConverterTypeAndroidHomeAccessDenial.INSTANCE.allocationSize_I7RO_PI(value) + 1L;
    }

    @Override
    public void write(AndroidHomeAccessDenial value, ByteBuffer buf) {
        if (value == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            FfiConverterTypeAndroidHomeAccessDenial.INSTANCE.write(value, buf);
        }
    }

    @Override
    public AndroidHomeAccessDenial read(ByteBuffer buf) {
        // Any tag other than 0 counts as present, and the inner converter then reads from the byte
        // after the tag.
        if (buf.get() == 0) {
            return null;
        }
        return FfiConverterTypeAndroidHomeAccessDenial.INSTANCE.read(buf);
    }
}
