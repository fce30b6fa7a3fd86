/*
 * Passes AndroidPairingSession objects as 64-bit handles. lower gets a handle through
 * uniffiCloneHandle and write stores it as a long; read takes a long and lift wraps it in a new
 * AndroidPairingSession built with UniffiWithHandle.INSTANCE.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class FfiConverterTypeAndroidPairingSession implements FfiConverter<AndroidPairingSession, Long> {
    public static final int $stable = 0;
    public static final FfiConverterTypeAndroidPairingSession INSTANCE = new FfiConverterTypeAndroidPairingSession();

    private FfiConverterTypeAndroidPairingSession() {
    }

    @Override
    public AndroidPairingSession lift(Long value) {
        return new AndroidPairingSession(UniffiWithHandle.INSTANCE, value);
    }

    @Override
    public AndroidPairingSession read(ByteBuffer buf) {
        return lift(buf.getLong());
    }

    @Override
    public Long lower(AndroidPairingSession value) {
        return value.uniffiCloneHandle();
    }

    @Override
    public long allocationSize_I7RO_PI(AndroidPairingSession value) {
        Objects.requireNonNull(value, "value must not be null");
        // Always 8 bytes, the size of the long handle that putLong writes.
        return 8L;
    }

    @Override
    public void write(AndroidPairingSession value, ByteBuffer buf) {
        Objects.requireNonNull(value, "value must not be null");
        // write calls lower, so the stored handle is the one returned by uniffiCloneHandle at the
        // time of the call.
        buf.putLong(lower(value));
    }
}
