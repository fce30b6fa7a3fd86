/*
 * A JNA callback that receives callbackData and an F32 future result passed by value.
 */
package uniffi.mesh_vpn;

import com.sun.jna.Callback;

/**
 * @suppress
 */
public interface UniffiForeignFutureCompleteF32 extends Callback {
    public void callback(long callbackData,UniffiForeignFutureResultF32.UniffiByValue result);
}
