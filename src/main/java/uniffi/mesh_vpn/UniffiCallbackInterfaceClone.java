/*
 * A JNA callback that maps one long handle to another long and may throw InternalException.
 */
package uniffi.mesh_vpn;

import com.sun.jna.Callback;

/**
 * @suppress
 */
public interface UniffiCallbackInterfaceClone extends Callback {
    public long callback(long handle) throws InternalException ;
}
