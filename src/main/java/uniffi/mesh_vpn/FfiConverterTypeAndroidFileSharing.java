/*
 * Passes AndroidFileSharing objects across the Rust boundary as 64-bit handles rather than as
 * serialized contents. lower clones the object's handle, and lift wraps a received handle in a new
 * AndroidFileSharing. read and write put that handle into a buffer as 8 bytes. The class
 * implements the raw FfiConverter, so its Object-typed overrides cast and forward to the typed
 * methods.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

public final class FfiConverterTypeAndroidFileSharing implements FfiConverter {
    public static final FfiConverterTypeAndroidFileSharing INSTANCE = new FfiConverterTypeAndroidFileSharing();

    public AndroidFileSharing lift(long value) {
        return new AndroidFileSharing(UniffiWithHandle.INSTANCE, value);
    }

    @Override
    public Object lift(Object obj) {
        // The handle arrives boxed as a Number, and any other type throws ClassCastException here.
        return lift(((Number) obj).longValue());
    }

    @Override
    public AndroidFileSharing liftFromRustBuffer (RustBuffer.ByValue rbuf) {
        return (AndroidFileSharing) FfiConverter.super.liftFromRustBuffer(rbuf);
    }

    public Long lower (AndroidFileSharing value) {
        // A cloned handle is returned rather than the object's own, so each lowering hands over a
        // separate handle.
        return value.uniffiCloneHandle();
    }

    public  RustBuffer.ByValue lowerIntoRustBuffer (AndroidFileSharing value) {
        return FfiConverter.super.lowerIntoRustBuffer(value);
    }

    // The object travels as its 8-byte handle.
    @Override
    public AndroidFileSharing read (ByteBuffer buf) {
        return lift(buf.getLong());
    }

    public void write (AndroidFileSharing value, ByteBuffer buf) {
        buf.putLong(lower(value));
    }

    @Override
    public long allocationSize_I7RO_PI(Object obj) {
        // Passing anything other than an AndroidFileSharing throws ClassCastException.
        return allocationSize_I7RO_PI((AndroidFileSharing) obj);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerIntoRustBuffer((AndroidFileSharing) obj);
    }

    public long allocationSize_I7RO_PI(AndroidFileSharing value) {
        // Fixed at 8, matching the single putLong in write.
        return 8;
    }

    private FfiConverterTypeAndroidFileSharing() {
    }

    @Override
    public Object lower(Object obj) {
        return lower((AndroidFileSharing) obj);
    }

    @Override
    public void write(Object value, ByteBuffer buf) {
        write((AndroidFileSharing) value, buf);
    }
}
