/*
 * Loads the mesh_vpn library through JNA's interface mapping and exposes the functions that report
 * its contract version and a checksum for each exported function, method, constructor and callback
 * method. The one INSTANCE is built on first use of the interface. Building it loads the library,
 * passes the loaded instance to the version check and then to the checksum check, and only then
 * returns it. UniffiLib reads INSTANCE before it registers its own direct bindings, so these
 * checks run before any of the library's working functions are bound.
 */
package uniffi.mesh_vpn;

import com.sun.jna.Library;
import com.sun.jna.Native;

/**
 * The native library's contract version and checksums, loaded and checked before UniffiLib
 * registers the library's functions.
 *
 * @suppress
 */
public interface IntegrityCheckingUniffiLib extends Library {
    /**
     * This is set when the interface is first initialised. If loading or either check throws, the
     * interface fails to initialise, and any later use of it fails too.
     */
    IntegrityCheckingUniffiLib INSTANCE = loadChecked();

    private static IntegrityCheckingUniffiLib loadChecked() {
        // The name passed to findLibraryName is the same one UniffiLib registers with, so both
        // bindings resolve to one library.
        IntegrityCheckingUniffiLib lib = Native.load(Mesh_vpnKt.findLibraryName("mesh_vpn"), IntegrityCheckingUniffiLib.class);
        // The version check runs first, and the checksum check below runs only if it returns
        // normally.
        Mesh_vpnKt.uniffiCheckContractApiVersion(lib);
        Mesh_vpnKt.uniffiCheckApiChecksums(lib);
        return lib;
    }

    /**
     * This returns an int, while every checksum function below returns a short.
     */
    int ffi_mesh_vpn_uniffi_contract_version();

    /**
     * Each checksum function takes no arguments, and its name pairs it with one UniffiLib binding;
     * this one pairs with uniffi_mesh_vpn_fn_func_android_device_identity.
     */
    short uniffi_mesh_vpn_checksum_func_android_device_identity();

    short uniffi_mesh_vpn_checksum_func_decode_android_home_code();

    short uniffi_mesh_vpn_checksum_method_androidvpnsession_prepare();

    short uniffi_mesh_vpn_checksum_method_androidvpnsession_probe_home_presence();

    short uniffi_mesh_vpn_checksum_method_androidvpnsession_set_high_throughput_enabled();

    short uniffi_mesh_vpn_checksum_method_androidvpnsession_shutdown_and_wait();

    short uniffi_mesh_vpn_checksum_method_androidvpnsession_start();

    short uniffi_mesh_vpn_checksum_method_androidvpnsession_validate_home_environment();

    short uniffi_mesh_vpn_checksum_method_androidvpnsession_set_file_sharing();

    short uniffi_mesh_vpn_checksum_method_androidvpnsession_start_mesh_only();

    short uniffi_mesh_vpn_checksum_method_androidvpnsession_runtime_failure();

    short uniffi_mesh_vpn_checksum_method_androidvpnsession_snapshot();

    short uniffi_mesh_vpn_checksum_method_androidpairingsession_approve();

    short uniffi_mesh_vpn_checksum_method_androidpairingsession_cancel();

    short uniffi_mesh_vpn_checksum_method_androidpairingsession_next_event();

    short uniffi_mesh_vpn_checksum_method_androidpairingsession_reject();

    short uniffi_mesh_vpn_checksum_method_androidhomeprobe_cancel();

    short uniffi_mesh_vpn_checksum_method_androidhomeprobe_probe();

    short uniffi_mesh_vpn_checksum_method_androidfilesharing_accept();

    short uniffi_mesh_vpn_checksum_method_androidfilesharing_cancel();

    short uniffi_mesh_vpn_checksum_method_androidfilesharing_commit_result();

    short uniffi_mesh_vpn_checksum_method_androidfilesharing_dismiss();

    short uniffi_mesh_vpn_checksum_method_androidfilesharing_mark_disconnected();

    short uniffi_mesh_vpn_checksum_method_androidfilesharing_reject();

    short uniffi_mesh_vpn_checksum_method_androidfilesharing_send_file();

    short uniffi_mesh_vpn_checksum_method_androidfilesharing_set_visible();

    short uniffi_mesh_vpn_checksum_method_androidfilesharing_snapshot();

    short uniffi_mesh_vpn_checksum_method_androidhostsession_snapshot();

    short uniffi_mesh_vpn_checksum_method_androidhostsession_start();

    short uniffi_mesh_vpn_checksum_method_androidhostsession_stop();

    short uniffi_mesh_vpn_checksum_method_androidhostsession_update_whitelist();

    short uniffi_mesh_vpn_checksum_method_androidhomehostsession_cancel_pairing();

    short uniffi_mesh_vpn_checksum_method_androidhomehostsession_create_invitation();

    short uniffi_mesh_vpn_checksum_method_androidhomehostsession_decide_pairing();

    short uniffi_mesh_vpn_checksum_method_androidhomehostsession_network_changed();

    short uniffi_mesh_vpn_checksum_method_androidhomehostsession_observe();

    short uniffi_mesh_vpn_checksum_method_androidhomehostsession_remove_device();

    short uniffi_mesh_vpn_checksum_method_androidhomehostsession_snapshot();

    short uniffi_mesh_vpn_checksum_method_androidhomehostsession_start();

    short uniffi_mesh_vpn_checksum_method_androidhomehostsession_stop();

    /**
     * Constructors have their own checksums, separate from the methods of the same object, for
     * example androidvpnsession_new beside the androidvpnsession methods above.
     */
    short uniffi_mesh_vpn_checksum_constructor_androidvpnsession_new();

    short uniffi_mesh_vpn_checksum_constructor_androidpairingsession_new();

    short uniffi_mesh_vpn_checksum_constructor_androidhomeprobe_new();

    short uniffi_mesh_vpn_checksum_constructor_androidfilesharing_new();

    short uniffi_mesh_vpn_checksum_constructor_androidhostsession_new();

    short uniffi_mesh_vpn_checksum_constructor_androidhomehostsession_new();

    /**
     * These last checksums cover the three callback methods that native code calls into Java, the
     * same three whose vtables UniffiCallbackInterfaces registers.
     */
    short uniffi_mesh_vpn_checksum_method_androidunderlay_protect_socket();

    short uniffi_mesh_vpn_checksum_method_androidfilesharingobserver_changed();

    short uniffi_mesh_vpn_checksum_method_androidhostobserver_changed();
}
