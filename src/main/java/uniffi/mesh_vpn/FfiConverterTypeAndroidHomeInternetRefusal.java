/*
 * Encodes each AndroidHomeInternetRefusal as the 32-bit int ordinal + 1 and decodes it by
 * subtracting one and indexing values(). Reordering the enum's constants therefore changes the
 * wire value of every constant.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;
import java.util.Objects;

import unnamed.ErrorReporter;

public final class FfiConverterTypeAndroidHomeInternetRefusal implements FfiConverterRustBuffer<AndroidHomeInternetRefusal> {
    public static final FfiConverterTypeAndroidHomeInternetRefusal INSTANCE = new FfiConverterTypeAndroidHomeInternetRefusal();

    private FfiConverterTypeAndroidHomeInternetRefusal() {}

    @Override
    public AndroidHomeInternetRefusal read(ByteBuffer buf) {
        Objects.requireNonNull(buf);
        try {
            // enum values are encoded 1-based
            return AndroidHomeInternetRefusal.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            ErrorReporter.report("invalid enum value, something is very wrong!!", e);
            return null;
        }
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidHomeInternetRefusal value) {
        Objects.requireNonNull(value);
        // Always 4, because write puts exactly one int.
        return 4L;
    }

    @Override
    public void write(AndroidHomeInternetRefusal value, ByteBuffer buf) {
        Objects.requireNonNull(value);
        Objects.requireNonNull(buf);
        buf.putInt(value.ordinal() + 1);
    }
}
