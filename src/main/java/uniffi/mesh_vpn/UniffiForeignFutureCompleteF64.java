/*
 * A JNA callback that receives callbackData and an F64 future result passed by value.
 */
package uniffi.mesh_vpn;

import com.sun.jna.Callback;

/**
 * @suppress
 */
public interface UniffiForeignFutureCompleteF64 extends Callback {
    public void callback(long callbackData,UniffiForeignFutureResultF64.UniffiByValue result);
}
