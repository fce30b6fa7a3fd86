/*
 * Converts AndroidHostDevice records to and from a ByteBuffer by passing each of its four fields
 * to the shared converters: two strings, then two booleans. read, allocationSize_I7RO_PI and write
 * all visit the fields in the same order (identity, display name, confirmed, connected), and a
 * buffer can only be read back correctly if that order matches.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class FfiConverterTypeAndroidHostDevice implements FfiConverterRustBuffer<AndroidHostDevice> {
    public static final int $stable = 0;
    public static final FfiConverterTypeAndroidHostDevice INSTANCE = new FfiConverterTypeAndroidHostDevice();

    private FfiConverterTypeAndroidHostDevice() {
    }

    @Override
    public AndroidHostDevice read(ByteBuffer buf) {
        // Java evaluates constructor arguments left to right, so the four reads consume the buffer
        // in field order and leave its position just past the record.
        return new AndroidHostDevice(
                FfiConverterString.INSTANCE.read(buf),
                FfiConverterString.INSTANCE.read(buf),
                FfiConverterBoolean.INSTANCE.read(buf),
                FfiConverterBoolean.INSTANCE.read(buf)
        );
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidHostDevice value) {
        Objects.requireNonNull(value, "value must not be null");
        // The total is the sum of the per-field sizes, so a caller can allocate a large enough
        // buffer before calling write.
        return (
                FfiConverterString.INSTANCE.allocationSize_I7RO_PI(
                        value.getIdentity()
                )
                        + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(
                        value.getDisplayName()
                )
                        + FfiConverterBoolean.INSTANCE.allocationSize_I7RO_PI(
                        value.getConfirmed()
                )
                        + FfiConverterBoolean.INSTANCE.allocationSize_I7RO_PI(
                        value.getConnected()
                )
        );
    }

    @Override
    public void write(AndroidHostDevice value, ByteBuffer buf) {
        Objects.requireNonNull(value, "value must not be null");
        FfiConverterString.INSTANCE.write(value.getIdentity(), buf);
        FfiConverterString.INSTANCE.write(value.getDisplayName(), buf);
        FfiConverterBoolean.INSTANCE.write(value.getConfirmed(), buf);
        FfiConverterBoolean.INSTANCE.write(value.getConnected(), buf);
    }
}
