package uniffi.mesh_vpn;

import com.sun.jna.Structure;

/**
 * The result of an async callback that returns a double: the value and the call's status.
 *
 * @suppress
 */
@Structure.FieldOrder({"returnValue", "callStatus"})
public class UniffiForeignFutureResultF64 extends Structure {
    public double returnValue;
    public UniffiRustCallStatus.ByValue callStatus = new UniffiRustCallStatus.ByValue();

    public static class UniffiByValue extends UniffiForeignFutureResultF64 implements Structure.ByValue {
    }
}
