/*
 * A JNA callback signature for the host observer that takes a handle, an output pointer and a call
 * status.
 */
package uniffi.mesh_vpn;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;

/**
 * @suppress
 */
public interface UniffiCallbackInterfaceAndroidHostObserverMethod0 extends Callback {
    public void callback(long uniffiHandle,Pointer uniffiOutReturn,UniffiRustCallStatus uniffiCallStatus);
}
