/*
 * Maps AndroidPairingPhase constants to a 4-byte int on the wire and back: write stores the
 * ordinal plus one, and read indexes values() with that number minus one.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;
import java.util.Objects;

import unnamed.ErrorReporter;

public final class FfiConverterTypeAndroidPairingPhase implements FfiConverterRustBuffer<AndroidPairingPhase> {
    public static final int $stable = 0;
    public static final FfiConverterTypeAndroidPairingPhase INSTANCE = new FfiConverterTypeAndroidPairingPhase();

    private FfiConverterTypeAndroidPairingPhase() {
    }

    @Override
    public AndroidPairingPhase read(ByteBuffer buf) {
        // Enum values on the wire are 1-based.
        try {
            // A wire value of 3 gives values()[2]. A value of 0, a negative number or anything
            // past the last constant throws an index exception, which is reported and returned as
            // null.
            return AndroidPairingPhase.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            ErrorReporter.report("invalid enum value, something is very wrong!!", e);
            return null;
        }
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidPairingPhase value) {
        Objects.requireNonNull(value, "value must not be null");
        // Each phase takes one int, 4 bytes, the amount putInt writes.
        return 4L;
    }

    @Override
    public void write(AndroidPairingPhase value, ByteBuffer buf) {
        Objects.requireNonNull(value, "value must not be null");
        buf.putInt(value.ordinal() + 1);
    }
}
