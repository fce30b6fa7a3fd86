/*
 * A JNA callback that takes a handle and a file descriptor; a byte comes back through the
 * reference.
 */
package uniffi.mesh_vpn;

import com.sun.jna.Callback;
import com.sun.jna.ptr.ByteByReference;

/**
 * @suppress
 */
public interface UniffiCallbackInterfaceAndroidUnderlayMethod0 extends Callback {
    public void callback(long uniffiHandle,int fd,ByteByReference uniffiOutReturn,UniffiRustCallStatus uniffiCallStatus);
}
