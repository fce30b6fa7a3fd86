/*
 * Converter for the AndroidUnderlay callback interface. It adds nothing and inherits all behavior
 * from FfiConverterCallbackInterface.
 */
package uniffi.mesh_vpn;

/**
 * @suppress
 * */
public final class FfiConverterTypeAndroidUnderlay extends FfiConverterCallbackInterface<AndroidUnderlay> {
  public static final int $stable = 0;
  public static final FfiConverterTypeAndroidUnderlay INSTANCE = new FfiConverterTypeAndroidUnderlay();

  private FfiConverterTypeAndroidUnderlay() {}
}
