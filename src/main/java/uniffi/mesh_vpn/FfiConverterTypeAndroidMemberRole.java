/*
 * Maps AndroidMemberRole constants to a 4-byte int on the wire and back: write stores the ordinal
 * plus one, and read indexes values() with that number minus one.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;
import java.util.Objects;

import unnamed.ErrorReporter;

public final class FfiConverterTypeAndroidMemberRole implements FfiConverterRustBuffer<AndroidMemberRole> {
    public static final int $stable = 0;
    public static final FfiConverterTypeAndroidMemberRole INSTANCE = new FfiConverterTypeAndroidMemberRole();

    private FfiConverterTypeAndroidMemberRole() {
    }

    @Override
    public AndroidMemberRole read(ByteBuffer buf) {
        // Enum values on the wire are 1-based.
        try {
            // A wire value of 2 gives values()[1]. A value of 0, or one above the number of roles,
            // throws an index exception that is caught, reported and turned into a null result.
            return AndroidMemberRole.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            ErrorReporter.report("invalid enum value, something is very wrong!!", e);
            return null;
        }
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidMemberRole value) {
        Objects.requireNonNull(value, "value must not be null");
        // Each role takes one int, 4 bytes, matching putInt in write.
        return 4L;
    }

    @Override
    public void write(AndroidMemberRole value, ByteBuffer buf) {
        Objects.requireNonNull(value, "value must not be null");
        buf.putInt(value.ordinal() + 1);
    }
}
