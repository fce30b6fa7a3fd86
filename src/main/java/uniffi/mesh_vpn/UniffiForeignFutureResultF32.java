package uniffi.mesh_vpn;

import com.sun.jna.Structure;

/**
 * The result of an async callback that returns a float: the value and the call's status.
 *
 * @suppress
 */
@Structure.FieldOrder({"returnValue", "callStatus"})
public class UniffiForeignFutureResultF32 extends Structure {
    public float returnValue;
    public UniffiRustCallStatus.ByValue callStatus = new UniffiRustCallStatus.ByValue();

    public static class UniffiByValue extends UniffiForeignFutureResultF32 implements Structure.ByValue {
    }
}
