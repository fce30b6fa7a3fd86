/*
 * Maps each AndroidHomeInternetAccess constant to a four-byte int holding its ordinal plus one,
 * and back again.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;
import java.util.Objects;

import unnamed.ErrorReporter;

public final class FfiConverterTypeAndroidHomeInternetAccess implements FfiConverterRustBuffer<AndroidHomeInternetAccess> {
    public static final FfiConverterTypeAndroidHomeInternetAccess INSTANCE = new FfiConverterTypeAndroidHomeInternetAccess();

    private FfiConverterTypeAndroidHomeInternetAccess() {}

    @Override
    public AndroidHomeInternetAccess read(ByteBuffer buf) {
        Objects.requireNonNull(buf);
        try {
            // enum values are encoded 1-based
            return AndroidHomeInternetAccess.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            ErrorReporter.report("invalid enum value, something is very wrong!!", e);
            return null;
        }
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidHomeInternetAccess value) {
        Objects.requireNonNull(value);
        return 4L;
    }

    @Override
    public void write(AndroidHomeInternetAccess value, ByteBuffer buf) {
        Objects.requireNonNull(value);
        Objects.requireNonNull(buf);
        // The first constant is written as 1, so write never produces 0.
        buf.putInt(value.ordinal() + 1);
    }
}
