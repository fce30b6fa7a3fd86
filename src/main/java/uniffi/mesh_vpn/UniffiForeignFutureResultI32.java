package uniffi.mesh_vpn;

import com.sun.jna.Structure;

/**
 * The result of an async callback that returns a int: the value and the call's status.
 *
 * @suppress
 */
@Structure.FieldOrder({"returnValue", "callStatus"})
public class UniffiForeignFutureResultI32 extends Structure {
    public int returnValue;
    public UniffiRustCallStatus.ByValue callStatus = new UniffiRustCallStatus.ByValue();

    public static class UniffiByValue extends UniffiForeignFutureResultI32 implements Structure.ByValue {
    }
}
