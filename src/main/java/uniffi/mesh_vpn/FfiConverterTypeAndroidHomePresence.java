/*
 * Converts AndroidHomePresence to and from its one-based ordinal, stored as a four-byte int. For
 * example, for ordinal 2, write puts 3, and reading 3 returns values()[2].
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;
import java.util.Objects;

import unnamed.ErrorReporter;

public final class FfiConverterTypeAndroidHomePresence implements FfiConverterRustBuffer<AndroidHomePresence> {
    public static final FfiConverterTypeAndroidHomePresence INSTANCE = new FfiConverterTypeAndroidHomePresence();

    private FfiConverterTypeAndroidHomePresence() {}

    @Override
    public AndroidHomePresence read(ByteBuffer buf) {
        Objects.requireNonNull(buf);
        try {
            // enum values are encoded 1-based
            return AndroidHomePresence.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            ErrorReporter.report("invalid enum value, something is very wrong!!", e);
            return null;
        }
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidHomePresence value) {
        Objects.requireNonNull(value);
        return 4L;
    }

    @Override
    public void write(AndroidHomePresence value, ByteBuffer buf) {
        Objects.requireNonNull(value);
        Objects.requireNonNull(buf);
        // ordinal() follows declaration order, so the encoding holds only while the constants keep
        // their positions.
        buf.putInt(value.ordinal() + 1);
    }
}
