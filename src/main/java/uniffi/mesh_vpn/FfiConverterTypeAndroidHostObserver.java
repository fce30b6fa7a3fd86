/*
 * Provides one shared converter for AndroidHostObserver callbacks; every conversion method is
 * inherited unchanged from FfiConverterCallbackInterface.
 */
package uniffi.mesh_vpn;

public final class FfiConverterTypeAndroidHostObserver
extends FfiConverterCallbackInterface<AndroidHostObserver> {
    public static final int $stable = 0;
    public static final FfiConverterTypeAndroidHostObserver INSTANCE = new FfiConverterTypeAndroidHostObserver();

    private FfiConverterTypeAndroidHostObserver() {
    }
}
