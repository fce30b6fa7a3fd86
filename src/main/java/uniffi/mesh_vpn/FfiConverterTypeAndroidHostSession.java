/*
 * Passes AndroidHostSession objects as 64-bit handles. lower gets a handle from the object through
 * uniffiCloneHandle and write puts it in the buffer; read and lift wrap a handle in a new
 * AndroidHostSession built with UniffiWithHandle.INSTANCE.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class FfiConverterTypeAndroidHostSession implements FfiConverter<AndroidHostSession, Long> {
    public static final int $stable = 0;
    public static final FfiConverterTypeAndroidHostSession INSTANCE = new FfiConverterTypeAndroidHostSession();

    private FfiConverterTypeAndroidHostSession() {
    }

    @Override
    public AndroidHostSession lift(Long value) {
        return new AndroidHostSession(UniffiWithHandle.INSTANCE, value);
    }

    @Override
    public AndroidHostSession read(ByteBuffer buf) {
        return lift(buf.getLong());
    }

    @Override
    public Long lower(AndroidHostSession value) {
        return value.uniffiCloneHandle();
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidHostSession value) {
        Objects.requireNonNull(value, "value must not be null");
        // Always 8 bytes, the size of the long written by putLong.
        return 8L;
    }

    @Override
    public void write(AndroidHostSession value, ByteBuffer buf) {
        Objects.requireNonNull(value, "value must not be null");
        // write goes through lower, so each write gets its handle from uniffiCloneHandle.
        buf.putLong(lower(value));
    }
}
