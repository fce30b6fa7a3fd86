/*
 * Encodes a nullable AndroidHomeDnsFailure as a presence byte followed, when that byte is 1, by
 * the FfiConverterTypeAndroidHomeDnsFailure encoding. A null value writes only a 0.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalTypeAndroidHomeDnsFailure implements FfiConverterRustBuffer<AndroidHomeDnsFailure> {
    public static final int $stable = 0;
    public static final FfiConverterOptionalTypeAndroidHomeDnsFailure INSTANCE = new FfiConverterOptionalTypeAndroidHomeDnsFailure();

    private FfiConverterOptionalTypeAndroidHomeDnsFailure() {
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidHomeDnsFailure value) {
        if (value == null) {
            return 1L;
        }
        // The encoded size is the inner size plus one for the presence byte.
        return FfiConverterTypeAndroidHomeDnsFailure.INSTANCE.allocationSize_I7RO_PI(value) + 1L;
    }

    @Override
    public void write(AndroidHomeDnsFailure value, ByteBuffer buf) {
        if (value == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            FfiConverterTypeAndroidHomeDnsFailure.INSTANCE.write(value, buf);
        }
    }

    @Override
    public AndroidHomeDnsFailure read(ByteBuffer buf) {
        // Only a 0 presence byte yields null; any other value is read as present.
        if (buf.get() == 0) {
            return null;
        }
        return FfiConverterTypeAndroidHomeDnsFailure.INSTANCE.read(buf);
    }
}
