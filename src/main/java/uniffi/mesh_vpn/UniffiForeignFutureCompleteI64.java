/*
 * A JNA callback that receives callbackData and an I64 future result passed by value.
 */
package uniffi.mesh_vpn;

import com.sun.jna.Callback;

/**
 * @suppress
 */
public interface UniffiForeignFutureCompleteI64 extends Callback {
    public void callback(long callbackData,UniffiForeignFutureResultI64.UniffiByValue result);
}
