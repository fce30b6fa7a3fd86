/*
 * Converts AndroidFileSharingObserver callback objects across the Rust boundary, with all behavior
 * inherited from FfiConverterCallbackInterface through one shared INSTANCE.
 */
package uniffi.mesh_vpn;

public final class FfiConverterTypeAndroidFileSharingObserver extends FfiConverterCallbackInterface<AndroidFileSharingObserver> {
    public static final FfiConverterTypeAndroidFileSharingObserver INSTANCE = new FfiConverterTypeAndroidFileSharingObserver();

    private FfiConverterTypeAndroidFileSharingObserver() {
    }
}
