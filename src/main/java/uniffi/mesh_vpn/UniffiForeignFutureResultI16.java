package uniffi.mesh_vpn;

import com.sun.jna.Structure;

/**
 * The result of an async callback that returns a short: the value and the call's status.
 *
 * @suppress
 */
@Structure.FieldOrder({"returnValue", "callStatus"})
public class UniffiForeignFutureResultI16 extends Structure {
    public short returnValue;
    public UniffiRustCallStatus.ByValue callStatus = new UniffiRustCallStatus.ByValue();

    public static class UniffiByValue extends UniffiForeignFutureResultI16 implements Structure.ByValue {
    }
}
