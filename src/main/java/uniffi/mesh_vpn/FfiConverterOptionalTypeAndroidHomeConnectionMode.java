/*
 * Encodes a nullable AndroidHomeConnectionMode as a leading byte, 0 for absent and 1 for present,
 * followed in the present case by whatever FfiConverterTypeAndroidHomeConnectionMode writes.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalTypeAndroidHomeConnectionMode implements FfiConverterRustBuffer<AndroidHomeConnectionMode> {
    public static final int $stable = 0;
    public static final FfiConverterOptionalTypeAndroidHomeConnectionMode INSTANCE = new FfiConverterOptionalTypeAndroidHomeConnectionMode();

    private FfiConverterOptionalTypeAndroidHomeConnectionMode() {
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidHomeConnectionMode value) {
        if (value == null) {
            return 1L;
        }
        // Adds the one flag byte to the inner size, so an absent value costs exactly one byte.
        return FfiConverterTypeAndroidHomeConnectionMode.INSTANCE.allocationSize_I7RO_PI(value) + 1L;
    }

    @Override
    public void write(AndroidHomeConnectionMode value, ByteBuffer buf) {
        if (value == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            FfiConverterTypeAndroidHomeConnectionMode.INSTANCE.write(value, buf);
        }
    }

    @Override
    public AndroidHomeConnectionMode read(ByteBuffer buf) {
        // The flag byte is consumed first, and any nonzero flag hands the rest to the inner
        // converter.
        if (buf.get() == 0) {
            return null;
        }
        return FfiConverterTypeAndroidHomeConnectionMode.INSTANCE.read(buf);
    }
}
