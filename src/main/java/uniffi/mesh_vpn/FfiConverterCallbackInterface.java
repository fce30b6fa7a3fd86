/*
 * Passes callback objects across the FFI boundary as 8-byte long handles instead of by value.
 * Lowering inserts the object into this converter's UniffiHandleMap and returns the handle.
 * Lifting looks the object up by its handle, and drop$host removes the entry. In buffers, read and
 * write carry the handle as a single long.
 */
package uniffi.mesh_vpn;

import java.nio.ByteBuffer;

public abstract class FfiConverterCallbackInterface<CallbackInterface> implements FfiConverter<CallbackInterface, Long> {
    public static final int $stable = 8;
    /**
     * Each converter instance owns one map, shared by lower, both lift overloads and drop$host, so
     * a handle only means something to the converter that issued it.
     */
    private final UniffiHandleMap<CallbackInterface> handleMap = new UniffiHandleMap<>();

    public final void drop$host(long handle) throws InternalException {
        this.handleMap.remove(handle);
    }

    public final UniffiHandleMap<CallbackInterface> getHandleMap$host() {
        return this.handleMap;
    }

    @Override
    public long allocationSize_I7RO_PI(CallbackInterface value) {
        return 8L;
    }

    @Override
    public Long lower(CallbackInterface value) {
        return this.handleMap.insert(value);
    }

    public CallbackInterface lift(long handle) {
        return this.handleMap.get(handle);
    }

    @Override
    public CallbackInterface lift(Long handle) {
        return lift(handle.longValue());
    }

    @Override
    public CallbackInterface liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverter.super.liftFromRustBuffer(value);
    }

    @Override
    public CallbackInterface read(ByteBuffer buf) {
        // Reads the 8-byte handle and resolves it through the map; it does not deserialize the
        // object.
        return lift(buf.getLong());
    }

    @Override
    public void write(CallbackInterface value, ByteBuffer buf) {
        buf.putLong(lower(value).longValue());
    }
}
