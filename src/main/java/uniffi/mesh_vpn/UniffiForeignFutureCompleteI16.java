/*
 * A JNA callback that receives callbackData and an I16 future result passed by value.
 */
package uniffi.mesh_vpn;

import com.sun.jna.Callback;

/**
 * @suppress
 */
public interface UniffiForeignFutureCompleteI16 extends Callback {
    public void callback(long callbackData,UniffiForeignFutureResultI16.UniffiByValue result);
}
