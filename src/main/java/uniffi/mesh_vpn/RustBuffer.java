package uniffi.mesh_vpn;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Bytes owned by the native library: capacity, length and a pointer to the data. Only the library
 * allocates and frees them.
 *
 * @suppress
 */
@Structure.FieldOrder({"capacity", "len", "data"})
public class RustBuffer extends Structure {
    public long capacity;
    public long len;
    public Pointer data;

    public static class ByValue extends RustBuffer implements Structure.ByValue {
    }

    /** The data as a big-endian buffer of len bytes, or null when there is no data. */
    public ByteBuffer asByteBuffer() {
        return data == null ? null : data.getByteBuffer(0, len).order(ByteOrder.BIG_ENDIAN);
    }

    public static final class Companion {
        private Companion() {
        }

        public static ByValue alloc_VKZWuLQ$host(long size) {
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            ByValue buffer = UniffiLib.INSTANCE.ffi_mesh_vpn_rustbuffer_alloc(size, status);
            Mesh_vpnKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
            if (buffer.data == null) {
                throw new RuntimeException("RustBuffer.alloc() returned null data pointer (size=" + size + ")");
            }
            return buffer;
        }

        public static void free$host(ByValue buffer) {
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.ffi_mesh_vpn_rustbuffer_free(buffer, status);
            Mesh_vpnKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
        }
    }
}
