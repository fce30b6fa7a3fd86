/*
 * A JNA callback that receives callbackData and an I32 future result passed by value.
 */
package uniffi.mesh_vpn;

import com.sun.jna.Callback;

/**
 * @suppress
 */
public interface UniffiForeignFutureCompleteI32 extends Callback {
    public void callback(long callbackData,UniffiForeignFutureResultI32.UniffiByValue result);
}
