package uniffi.mesh_vpn;

import com.sun.jna.Structure;

/**
 * The outcome of a native call: code is one of Mesh_vpnKt's UNIFFI_CALL_* values, and error_buf
 * holds the error when there is one.
 *
 * @suppress
 */
@Structure.FieldOrder({"code", "error_buf"})
public class UniffiRustCallStatus extends Structure {
    public byte code;
    public RustBuffer.ByValue error_buf = new RustBuffer.ByValue();

    public static class ByValue extends UniffiRustCallStatus implements Structure.ByValue {
    }

    public boolean isSuccess() {
        return code == Mesh_vpnKt.UNIFFI_CALL_SUCCESS;
    }

    public boolean isError() {
        return code == Mesh_vpnKt.UNIFFI_CALL_ERROR;
    }

    public boolean isPanic() {
        return code == Mesh_vpnKt.UNIFFI_CALL_UNEXPECTED_ERROR;
    }
}
