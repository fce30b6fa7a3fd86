/*
 * Passes AndroidHomeProbe objects as a 64-bit handle. read takes a long from the buffer and lift
 * wraps it in a new AndroidHomeProbe, while lower asks the object for a cloned handle and write
 * stores that long.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class FfiConverterTypeAndroidHomeProbe implements FfiConverter<AndroidHomeProbe, Long> {
    public static final FfiConverterTypeAndroidHomeProbe INSTANCE = new FfiConverterTypeAndroidHomeProbe();

    private FfiConverterTypeAndroidHomeProbe() {}

    @Override
    public AndroidHomeProbe lift(Long value) {
        return new AndroidHomeProbe(UniffiWithHandle.INSTANCE, value);
    }

    @Override
    public AndroidHomeProbe read(ByteBuffer buf) {
        Objects.requireNonNull(buf);
        return lift(buf.getLong());
    }

    @Override
    public Long lower(AndroidHomeProbe value) {
        Objects.requireNonNull(value);
        // lower calls uniffiCloneHandle on every call instead of returning a stored handle, so
        // each write of the same object performs its own clone.
        return value.uniffiCloneHandle();
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidHomeProbe value) {
        Objects.requireNonNull(value);
        // 8 matches the single putLong in write.
        return 8L;
    }

    @Override
    public void write(AndroidHomeProbe value, ByteBuffer buf) {
        Objects.requireNonNull(value);
        Objects.requireNonNull(buf);
        buf.putLong(lower(value));
    }
}
