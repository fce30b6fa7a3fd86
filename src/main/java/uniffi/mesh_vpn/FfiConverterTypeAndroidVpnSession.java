/*
 * Passes an AndroidVpnSession across the boundary as a 64-bit handle. lower takes the value from
 * uniffiCloneHandle, lift wraps a handle in a new session with UniffiWithHandle.INSTANCE, and read
 * and write move that handle as 8 bytes.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

public final class FfiConverterTypeAndroidVpnSession implements FfiConverter<AndroidVpnSession, Long> {
    public static final int $stable = 0;

    public static final FfiConverterTypeAndroidVpnSession INSTANCE = new FfiConverterTypeAndroidVpnSession();

    private FfiConverterTypeAndroidVpnSession() {}

    @Override
    public Long lower(final AndroidVpnSession value) {
        value.getClass();
        return value.uniffiCloneHandle();
    }

    @Override
    public AndroidVpnSession lift(final Long value) {
        return new AndroidVpnSession(UniffiWithHandle.INSTANCE, value);
    }

    @Override
    public AndroidVpnSession read(final ByteBuffer buf) {
        buf.getClass();
        return lift(buf.getLong());
    }

    @Override
    public long allocationSize_I7RO_PI(final AndroidVpnSession value) {
        value.getClass();
        return Long.BYTES;
    }

    @Override
    public void write(final AndroidVpnSession value, final ByteBuffer buf) {
        value.getClass();
        buf.getClass();
        // write goes through lower, so the bytes stored are the handle uniffiCloneHandle returns
        // for this call.
        buf.putLong(lower(value).longValue());
    }
}
