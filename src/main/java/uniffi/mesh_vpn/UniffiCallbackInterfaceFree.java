/*
 * A JNA callback that takes a long handle, returns nothing and may throw InternalException.
 */
package uniffi.mesh_vpn;

import com.sun.jna.Callback;

/**
 * @suppress
 */
public interface UniffiCallbackInterfaceFree extends Callback {
    public void callback(long handle) throws InternalException ;
}
