/*
 * Maps AndroidHostPairingPhase constants to a 4-byte int on the wire and back: write stores the
 * ordinal plus one, and read indexes values() with that number minus one.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;
import java.util.Objects;

import unnamed.ErrorReporter;

public final class FfiConverterTypeAndroidHostPairingPhase implements FfiConverterRustBuffer<AndroidHostPairingPhase> {
    public static final int $stable = 0;
    public static final FfiConverterTypeAndroidHostPairingPhase INSTANCE = new FfiConverterTypeAndroidHostPairingPhase();

    private FfiConverterTypeAndroidHostPairingPhase() {
    }

    @Override
    public AndroidHostPairingPhase read(ByteBuffer buf) {
        // Enum values on the wire are 1-based.
        try {
            // For example, a wire value of 1 gives values()[0]. A value of 0, a negative number or
            // anything above the number of constants throws an index exception, which is reported
            // and returned as null instead of being thrown.
            return AndroidHostPairingPhase.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            ErrorReporter.report("invalid enum value, something is very wrong!!", e);
            return null;
        }
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidHostPairingPhase value) {
        Objects.requireNonNull(value, "value must not be null");
        // Every constant takes one int, which is 4 bytes and matches the putInt in write.
        return 4L;
    }

    @Override
    public void write(AndroidHostPairingPhase value, ByteBuffer buf) {
        Objects.requireNonNull(value, "value must not be null");
        buf.putInt(value.ordinal() + 1);
    }
}
