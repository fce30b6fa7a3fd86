/*
 * A JNA callback that receives callbackData and an I8 future result passed by value.
 */
package uniffi.mesh_vpn;

import com.sun.jna.Callback;

/**
 * @suppress
 */
public interface UniffiForeignFutureCompleteI8 extends Callback {
    public void callback(long callbackData,UniffiForeignFutureResultI8.UniffiByValue result);
}
