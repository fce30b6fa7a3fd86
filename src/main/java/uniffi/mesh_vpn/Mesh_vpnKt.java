/*
 * Connects Java code to a native library and checks that the library matches these bindings. Each
 * exported function lowers its arguments, passes a fresh UniffiRustCallStatus to the UniffiLib
 * entry point, and then hands that status to uniffiCheckCallStatus. An error status becomes the
 * component's exception, and a panic becomes InternalException, before any result is lifted. In
 * the other direction, uniffiTraitInterfaceCall runs Java code for the native side and writes any
 * failure back into the status it was given. uniffiCheckContractApiVersion and
 * uniffiCheckApiChecksums compare values reported by IntegrityCheckingUniffiLib with built-in
 * constants and report any mismatch through ApiChecks.fail.
 */
package uniffi.mesh_vpn;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.ApiChecks;
import unnamed.ExceptionText;

/**
 * @suppress
 */
public final class Mesh_vpnKt {
    /**
     * These are the result codes carried in UniffiRustCallStatus.code; uniffiTraitInterfaceCall
     * writes the unexpected-error code itself when Java code called from the native side fails.
     */
    public static final byte UNIFFI_CALL_SUCCESS = 0;
    public static final byte UNIFFI_CALL_ERROR = 1;
    public static final byte UNIFFI_CALL_UNEXPECTED_ERROR = 2;

    public static final int UNIFFI_CALLBACK_SUCCESS = 0;
    public static final int UNIFFI_CALLBACK_ERROR = 1;
    public static final int UNIFFI_CALLBACK_UNEXPECTED_ERROR = 2;

    private static final long UNIFFI_HANDLEMAP_INITIAL = 1L;

    private static final long UNIFFI_HANDLEMAP_DELTA = 2L;

    /**
     * @suppress
     */
    public static final int IDX_CALLBACK_FREE = 0;

    /**
     * @suppress
     */
    static final <E extends Exception> void uniffiCheckCallStatus(UniffiRustCallStatusErrorHandler<E> errorHandler, UniffiRustCallStatus status) {
        // The whole check sits inside a try so that anything thrown, including a checked E from
        // the handler, leaves through sneakyThrow even though this method declares no throws
        // clause.
        try {
            // A success status returns at once and leaves error_buf unread.
            if (status.isSuccess()) {
                return;
            } else if (status.isError()) {
                // The handler decodes the buffer into the exception type E, so a failed call
                // throws here and its result is never handed back by uniffiRustCallWithError.
                throw errorHandler.lift(status.error_buf);
            } else if (status.isPanic()) {
                // A panic may carry its message in the error buffer.
                if (status.error_buf.len > 0) {
                    throw new InternalException(FfiConverterString.INSTANCE.lift(status.error_buf));
                } else {
                    // An empty buffer gets a fixed message instead of lifting zero bytes as a
                    // string.
                    throw new InternalException("Rust panic");
                }
            } else {
                // Any code that is not success, error or panic is reported as an internal failure.
                throw new InternalException("Unknown rust call status: " + status + ".code");
            }
        } catch (Throwable thrown) {
            // Exceptions are passed on unchanged, checked or not.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Like uniffiTraitInterfaceCall, this passes the invoker's result to the decoder and leaves
     * the status untouched on success, but any Exception becomes UnsupportedOperationException
     * instead of being written into the status.
     */
    public static final <T, E extends Throwable> void uniffiTraitInterfaceCallWithError(UniffiRustCallStatus uniffiCallStatus, Function0 uniffiInvoker, Function1 uniffiDecoder, Function1 uniffiErrorDecoder) {
        try {
            uniffiDecoder.invoke(uniffiInvoker.invoke());
            return;
        } catch (Exception e) {
            // The reified type parameter can only be resolved where the call is inlined.
            throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
        }
    }

    /**
     * @suppress
     */
    public static final <T> void uniffiTraitInterfaceCall(final UniffiRustCallStatus uniffiCallStatus, final Function0 uniffiInvoker, final Function1 uniffiDecoder) {
        // The invoker runs the Java implementation and the decoder receives its result; on success
        // the status stays as it was passed in. Only Exception is caught, so an Error still
        // propagates out of the callback.
        try {
            uniffiDecoder.invoke(uniffiInvoker.invoke());
            return;
        } catch (Exception e) {
            // Unexpected error
            String message;
            // Describing the exception can itself throw; catching Throwable here makes sure the
            // status code and buffer below are still written.
            try {
                // Try to serialize the error into a String
                message = ExceptionText.describe(e);
            } catch (Throwable f) {
                // If that fails, report an empty message
                message = "";
            }
            // The native side reads error_buf as the message text.
            uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR;
            // The code and the message buffer are set together, so the native side finds both
            // whenever an unexpected error is reported.
            uniffiCallStatus.error_buf = FfiConverterString.INSTANCE.lower(message);
        }
    }


    /**
     * Takes the same path as uniffiRustCallWithError, with UniffiNullRustCallStatusErrorHandler
     * handling error statuses.
     */
    private static final <U> U uniffiRustCall(Function1 uniffiDecoder) {
        return uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler.INSTANCE, uniffiDecoder);
    }

    @SuppressWarnings("unchecked")
    private static final <U, E extends Exception> U uniffiRustCallWithError(UniffiRustCallStatusErrorHandler<E> errorHandler, Function1 uniffiDecoder) {
        // A new status for each call keeps one call's error code from carrying over to the next.
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        // The decoder makes the native call, which fills status. The cast to U is unchecked, so a
        // wrong type only shows up where the caller uses the value.
        U value = (U) uniffiDecoder.invoke(status);
        // The status is checked before returning, so on an error the decoder's value is dropped
        // and the handler's exception is thrown instead.
        uniffiCheckCallStatus(errorHandler, status);
        return value;
    }

    /**
     * Lowers the directory path to a RustBuffer, calls the native identity function, and lifts the
     * returned buffer back to a String. One string converter serves for both the argument and the
     * result.
     */
    public static final String androidDeviceIdentity(String appDataDir) {
        FfiConverterString _converterAppDataDir = FfiConverterString.INSTANCE;
        // Through this handler an error status becomes an AndroidVpnException, while a panic still
        // becomes InternalException.
        AndroidVpnException.ErrorHandler errorHandler = AndroidVpnException.ErrorHandler;
        UniffiRustCallStatus _status = new UniffiRustCallStatus();
        RustBuffer.ByValue _value = UniffiLib.INSTANCE.uniffi_mesh_vpn_fn_func_android_device_identity(_converterAppDataDir.lower(appDataDir), _status);
        // Checking before the lift means a failed call throws before its returned buffer is read.
        uniffiCheckCallStatus(errorHandler, _status);
        return _converterAppDataDir.lift(_value);
    }

    /**
     * Follows the same call pattern as androidDeviceIdentity, but the returned buffer is lifted
     * into an AndroidHomeCode by its own converter.
     */
    public static final AndroidHomeCode decodeAndroidHomeCode(String value) {
        FfiConverterTypeAndroidHomeCode _converterResult = FfiConverterTypeAndroidHomeCode.INSTANCE;
        AndroidVpnException.ErrorHandler errorHandler = AndroidVpnException.ErrorHandler;
        UniffiRustCallStatus _status = new UniffiRustCallStatus();
        RustBuffer.ByValue _value = UniffiLib.INSTANCE.uniffi_mesh_vpn_fn_func_decode_android_home_code(FfiConverterString.INSTANCE.lower(value), _status);
        uniffiCheckCallStatus(errorHandler, _status);
        return _converterResult.lift(_value);
    }

    /**
     * @suppress
     */
    static final void uniffiCheckContractApiVersion(IntegrityCheckingUniffiLib lib) {
            
        // Contract version the bindings were generated for
        int bindings_contract_version = 30;
        // Contract version reported by the native library
        int scaffolding_contract_version = lib.ffi_mesh_vpn_uniffi_contract_version();
        // Any difference, higher or lower, fails; no range of versions is accepted.
        if (bindings_contract_version != scaffolding_contract_version) {
            ApiChecks.fail("UniFFI contract version mismatch: try cleaning and rebuilding your project");
        }
    }

    /**
     * @suppress
     */
    static final void uniffiCheckApiChecksums(IntegrityCheckingUniffiLib lib) {
        {
            // Check the android_device_identity checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_func_android_device_identity() & 0xffff));
            // Only the low 16 bits of the native checksum are compared. For example, a native
            // value of 0x12345 is masked to 0x2345, which is 9029, before it is compared with the
            // constant.
            if (checksum != 11369) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                // This return ends the whole check at the first mismatch, so only one failure is
                // reported and later entries are not queried.
                return;
            }
        }
        {
            // Check the decode_android_home_code checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_func_decode_android_home_code() & 0xffff));
            if (checksum != 54482) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidvpnsession_prepare checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidvpnsession_prepare() & 0xffff));
            // Checksums for methods on native objects follow the free functions, one block per
            // method, each using the same mask and comparison.
            if (checksum != 10339) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidvpnsession_probe_home_presence checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidvpnsession_probe_home_presence() & 0xffff));
            if (checksum != 15644) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidvpnsession_set_high_throughput_enabled checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidvpnsession_set_high_throughput_enabled() & 0xffff));
            if (checksum != 62631) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidvpnsession_shutdown_and_wait checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidvpnsession_shutdown_and_wait() & 0xffff));
            if (checksum != 46375) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidvpnsession_start checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidvpnsession_start() & 0xffff));
            if (checksum != 55013) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidvpnsession_validate_home_environment checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidvpnsession_validate_home_environment() & 0xffff));
            if (checksum != 20800) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidvpnsession_set_file_sharing checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidvpnsession_set_file_sharing() & 0xffff));
            if (checksum != 36566) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidvpnsession_start_mesh_only checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidvpnsession_start_mesh_only() & 0xffff));
            if (checksum != 46522) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidvpnsession_runtime_failure checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidvpnsession_runtime_failure() & 0xffff));
            if (checksum != 50913) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidvpnsession_snapshot checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidvpnsession_snapshot() & 0xffff));
            if (checksum != 64031) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidpairingsession_approve checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidpairingsession_approve() & 0xffff));
            if (checksum != 59494) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidpairingsession_cancel checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidpairingsession_cancel() & 0xffff));
            if (checksum != 16131) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidpairingsession_next_event checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidpairingsession_next_event() & 0xffff));
            if (checksum != 23287) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidpairingsession_reject checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidpairingsession_reject() & 0xffff));
            if (checksum != 24229) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidhomeprobe_cancel checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidhomeprobe_cancel() & 0xffff));
            if (checksum != 63316) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidhomeprobe_probe checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidhomeprobe_probe() & 0xffff));
            if (checksum != 35521) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidfilesharing_accept checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidfilesharing_accept() & 0xffff));
            if (checksum != 12629) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidfilesharing_cancel checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidfilesharing_cancel() & 0xffff));
            if (checksum != 57782) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidfilesharing_commit_result checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidfilesharing_commit_result() & 0xffff));
            if (checksum != 32511) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidfilesharing_dismiss checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidfilesharing_dismiss() & 0xffff));
            if (checksum != 20300) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidfilesharing_mark_disconnected checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidfilesharing_mark_disconnected() & 0xffff));
            if (checksum != 14066) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidfilesharing_reject checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidfilesharing_reject() & 0xffff));
            if (checksum != 61501) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidfilesharing_send_file checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidfilesharing_send_file() & 0xffff));
            if (checksum != 62578) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidfilesharing_set_visible checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidfilesharing_set_visible() & 0xffff));
            if (checksum != 20004) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidfilesharing_snapshot checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidfilesharing_snapshot() & 0xffff));
            if (checksum != 34214) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidhostsession_snapshot checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidhostsession_snapshot() & 0xffff));
            if (checksum != 10090) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidhostsession_start checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidhostsession_start() & 0xffff));
            if (checksum != 19830) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidhostsession_stop checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidhostsession_stop() & 0xffff));
            if (checksum != 29656) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidhostsession_update_whitelist checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidhostsession_update_whitelist() & 0xffff));
            if (checksum != 24410) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidhomehostsession_cancel_pairing checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidhomehostsession_cancel_pairing() & 0xffff));
            if (checksum != 22503) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidhomehostsession_create_invitation checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidhomehostsession_create_invitation() & 0xffff));
            if (checksum != 51285) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidhomehostsession_decide_pairing checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidhomehostsession_decide_pairing() & 0xffff));
            if (checksum != 37989) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidhomehostsession_network_changed checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidhomehostsession_network_changed() & 0xffff));
            if (checksum != 19002) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidhomehostsession_observe checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidhomehostsession_observe() & 0xffff));
            if (checksum != 2958) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidhomehostsession_remove_device checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidhomehostsession_remove_device() & 0xffff));
            if (checksum != 48996) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidhomehostsession_snapshot checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidhomehostsession_snapshot() & 0xffff));
            if (checksum != 27300) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidhomehostsession_start checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidhomehostsession_start() & 0xffff));
            if (checksum != 5673) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidhomehostsession_stop checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidhomehostsession_stop() & 0xffff));
            if (checksum != 58034) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidvpnsession_new checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_constructor_androidvpnsession_new() & 0xffff));
            // Constructor entries are checked after all the object methods, using the same
            // pattern.
            if (checksum != 23343) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidpairingsession_new checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_constructor_androidpairingsession_new() & 0xffff));
            if (checksum != 11478) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidhomeprobe_new checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_constructor_androidhomeprobe_new() & 0xffff));
            if (checksum != 58717) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidfilesharing_new checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_constructor_androidfilesharing_new() & 0xffff));
            if (checksum != 28388) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidhostsession_new checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_constructor_androidhostsession_new() & 0xffff));
            if (checksum != 29305) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidhomehostsession_new checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_constructor_androidhomehostsession_new() & 0xffff));
            if (checksum != 16511) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidunderlay_protect_socket checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidunderlay_protect_socket() & 0xffff));
            // The callback interface methods (the underlay and the two observers) come last and
            // are reported like any other mismatch.
            if (checksum != 57899) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidfilesharingobserver_changed checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidfilesharingobserver_changed() & 0xffff));
            if (checksum != 20682) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
        {
            // Check the androidhostobserver_changed checksum.

            
            int checksum = ((int) (lib.uniffi_mesh_vpn_checksum_method_androidhostobserver_changed() & 0xffff));
            // Getting past this block means every listed entry matched.
            if (checksum != 27965) {
                ApiChecks.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                return;
            }
        }
    }

    /**
     * @suppress
     */
    public static final void uniffiEnsureInitialized() {
        // Referencing both singletons forces their initialization.
        IntegrityCheckingUniffiLib integrityLib = IntegrityCheckingUniffiLib.INSTANCE;
        UniffiLib lib = UniffiLib.INSTANCE;
    }

    /**
     * @suppress
     */
    static final synchronized String findLibraryName(String componentName) {
        // For example, a componentName of mesh_vpn reads the system property
        // uniffi.component.mesh_vpn.libraryOverride; if that property is set, its value is
        // returned as is.
        String libOverride = System.getProperty("uniffi.component." + componentName + ".libraryOverride");
        if (libOverride != null) {
            return libOverride;
        }
        // Without an override the result is mesh_vpn, whatever componentName was passed.
        return "mesh_vpn";
    }

    /**
     * @suppress
     */
    @SuppressWarnings("unchecked")
    public static final <T extends Disposable, R> R use(T resource, Function1 block) {
        // The block's result or exception passes through unchanged, and destroy runs in finally in
        // either case.
        try {
            return (R) block.invoke(resource);
        } finally {
            // Errors while destroying the resource are ignored
            try {
                // A null resource skips destroy. A failure inside destroy is swallowed so that it
                // cannot replace the block's own exception or result.
                if (resource != null) resource.destroy();
            } catch (Throwable e) {}
        }
    }

    /**
     * @suppress
     */
    static final UniffiCleaner create(UniffiCleaner.Companion unused) {
        // Class.forName only probes whether the class exists; on runtimes without it,
        // ClassNotFoundException selects UniffiJnaCleaner.
        try {
            // Prefer java.lang.ref.Cleaner where the runtime provides it.
            Class.forName("java.lang.ref.Cleaner");
            return new JavaLangRefCleaner();
        } catch (ClassNotFoundException e) {
            return new UniffiJnaCleaner();
        }
    }

    /**
     * T is inferred as RuntimeException at each call site, and the cast to T is erased at run
     * time, so any Throwable, checked or not, is rethrown unchanged with no throws clause.
     * Returning RuntimeException lets callers write throw sneakyThrow(...), so the compiler sees
     * that path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
