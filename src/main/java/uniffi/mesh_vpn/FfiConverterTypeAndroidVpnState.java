/*
 * Encodes an AndroidVpnState as a 4-byte integer equal to its ordinal plus one, and decodes it by
 * indexing values() with that integer minus one.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

import unnamed.ErrorReporter;

public final class FfiConverterTypeAndroidVpnState implements FfiConverterRustBuffer<AndroidVpnState> {
    public static final int $stable = 0;

    public static final FfiConverterTypeAndroidVpnState INSTANCE = new FfiConverterTypeAndroidVpnState();

    private FfiConverterTypeAndroidVpnState() {}

    @Override
    public AndroidVpnState read(final ByteBuffer buf) {
        buf.getClass();
        try {
            // values on the wire start at 1
            return AndroidVpnState.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e){
            ErrorReporter.report("invalid enum value, something is very wrong!!", e);
            return null;
        }
    }

    @Override
    public long allocationSize_I7RO_PI(final AndroidVpnState value) {
        value.getClass();
        return 4;
    }

    @Override
    public void write(final AndroidVpnState value, final ByteBuffer buf) {
        value.getClass();
        buf.getClass();
        buf.putInt(value.ordinal() + 1);
    }
}
