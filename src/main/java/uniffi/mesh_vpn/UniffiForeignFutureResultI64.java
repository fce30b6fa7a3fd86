package uniffi.mesh_vpn;

import com.sun.jna.Structure;

/**
 * The result of an async callback that returns a long: the value and the call's status.
 *
 * @suppress
 */
@Structure.FieldOrder({"returnValue", "callStatus"})
public class UniffiForeignFutureResultI64 extends Structure {
    public long returnValue;
    public UniffiRustCallStatus.ByValue callStatus = new UniffiRustCallStatus.ByValue();

    public static class UniffiByValue extends UniffiForeignFutureResultI64 implements Structure.ByValue {
    }
}
