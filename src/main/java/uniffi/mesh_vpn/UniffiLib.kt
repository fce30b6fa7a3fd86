/*
 * Binds the mesh_vpn library's exported functions as Kotlin external functions and runs the set-up
 * they depend on. When the object initialises, it forces IntegrityCheckingUniffiLib to load and
 * check the library, registers these declarations under the same library name, and then passes the
 * callback vtables in. Native objects are handled as Long values: a constructor returns one, the
 * object's methods take it as ptr, and each object type also has clone and free functions that
 * take it. Strings and structured values travel as RustBuffer.ByValue, and flags such as enabled,
 * visible and success travel as Byte.
 */
package uniffi.mesh_vpn

import com.sun.jna.Native

/**
 * The native library's functions, bound to it by JNA's direct mapping once the library has passed
 * the checks of IntegrityCheckingUniffiLib. Every function reports its outcome in the status it is
 * given.
 *
 * @suppress
 */
object UniffiLib {
    /**
     * Kotlin runs property initialisers and init blocks in the order they appear, so CLEANER is
     * set before the init block below runs.
     */
    @JvmField
    val CLEANER: UniffiCleaner = Mesh_vpnKt.create(UniffiCleaner.Companion)

    init {
        // Reading INSTANCE is enough to trigger the load and both checks. If they throw, UniffiLib
        // fails to initialise and none of the functions below are bound.
        IntegrityCheckingUniffiLib.INSTANCE
        // Direct mapping binds each external fun here to the library symbol with exactly the same
        // name, so a rename on either side breaks that binding.
        Native.register(UniffiLib::class.java, Mesh_vpnKt.findLibraryName("mesh_vpn"))
        // This step comes last because it calls three of the functions that were just registered.
        UniffiCallbackInterfaces.register(this)
    }

    /**
     * Each of these takes one of the static vtables in UniffiCallbackInterfaces, and each is
     * called from that class's register method.
     */
    external fun uniffi_mesh_vpn_fn_init_callback_vtable_androidunderlay(vtable: UniffiCallbackInterfaces.VTable)
    external fun uniffi_mesh_vpn_fn_init_callback_vtable_androidhostobserver(vtable: UniffiCallbackInterfaces.VTable)
    external fun uniffi_mesh_vpn_fn_init_callback_vtable_androidfilesharingobserver(vtable: UniffiCallbackInterfaces.VTable)

    /**
     * RustBuffer.Companion wraps this pair. lowerIntoRustBuffer allocates here before writing a
     * value, and liftFromRustBuffer frees each buffer it reads, even when reading it throws.
     */
    external fun ffi_mesh_vpn_rustbuffer_alloc(size: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    external fun ffi_mesh_vpn_rustbuffer_free(buf: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    /**
     * The two top-level functions take no handle: each takes one buffer argument and returns a
     * buffer.
     */
    external fun uniffi_mesh_vpn_fn_func_android_device_identity(appDataDir: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    external fun uniffi_mesh_vpn_fn_func_decode_android_home_code(value: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * Each object type has this trio of clone, free and a constructor. The constructor takes no
     * ptr and returns the Long that the object's methods then receive as ptr.
     */
    external fun uniffi_mesh_vpn_fn_clone_androidvpnsession(handle: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_mesh_vpn_fn_free_androidvpnsession(handle: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_mesh_vpn_fn_constructor_androidvpnsession_new(uniffi_out_err: UniffiRustCallStatus): Long
    /**
     * Methods that return data, such as prepare here, hand back a RustBuffer, which the caller
     * lifts into a Kotlin value.
     */
    external fun uniffi_mesh_vpn_fn_method_androidvpnsession_prepare(ptr: Long, config: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    external fun uniffi_mesh_vpn_fn_method_androidvpnsession_probe_home_presence(ptr: Long, attempt: Int, cachedHomeIp: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    external fun uniffi_mesh_vpn_fn_method_androidvpnsession_runtime_failure(ptr: Long, uniffi_out_err: UniffiRustCallStatus)
    /**
     * Object arguments pass as Long handles rather than buffers: sharing here, underlay in start,
     * and observer in the file-sharing constructor and in observe.
     */
    external fun uniffi_mesh_vpn_fn_method_androidvpnsession_set_file_sharing(ptr: Long, sharing: Long, uniffi_out_err: UniffiRustCallStatus)
    /**
     * A flag goes in as a single Byte, not as a JVM boolean.
     */
    external fun uniffi_mesh_vpn_fn_method_androidvpnsession_set_high_throughput_enabled(ptr: Long, enabled: Byte, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_mesh_vpn_fn_method_androidvpnsession_shutdown_and_wait(ptr: Long, timeoutMs: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_mesh_vpn_fn_method_androidvpnsession_snapshot(ptr: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * tunFd passes as a plain Int, the two tunnel addresses as buffers, and the underlay as a
     * handle of the same form the ANDROID_UNDERLAY vtable lifts when native code calls
     * protectSocket.
     */
    external fun uniffi_mesh_vpn_fn_method_androidvpnsession_start(ptr: Long, tunFd: Int, tunnelIpv4: RustBuffer.ByValue, tunnelIpv6: RustBuffer.ByValue, underlay: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_mesh_vpn_fn_method_androidvpnsession_start_mesh_only(ptr: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_mesh_vpn_fn_method_androidvpnsession_validate_home_environment(ptr: Long, environment: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    external fun uniffi_mesh_vpn_fn_clone_androidpairingsession(handle: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_mesh_vpn_fn_free_androidpairingsession(handle: Long, uniffi_out_err: UniffiRustCallStatus)
    /**
     * All four constructor arguments are buffers, so each one is lowered into a RustBuffer before
     * the call.
     */
    external fun uniffi_mesh_vpn_fn_constructor_androidpairingsession_new(deviceName: RustBuffer.ByValue, adminUrl: RustBuffer.ByValue, host: RustBuffer.ByValue, expectedHostname: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_mesh_vpn_fn_method_androidpairingsession_approve(ptr: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_mesh_vpn_fn_method_androidpairingsession_cancel(ptr: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_mesh_vpn_fn_method_androidpairingsession_reject(ptr: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_mesh_vpn_fn_method_androidpairingsession_next_event(ptr: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    external fun uniffi_mesh_vpn_fn_clone_androidhomeprobe(handle: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_mesh_vpn_fn_free_androidhomeprobe(handle: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_mesh_vpn_fn_constructor_androidhomeprobe_new(uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_mesh_vpn_fn_method_androidhomeprobe_cancel(ptr: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_mesh_vpn_fn_method_androidhomeprobe_probe(ptr: Long, address: RustBuffer.ByValue, hostId: RustBuffer.ByValue, deviceId: RustBuffer.ByValue, credential: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    external fun uniffi_mesh_vpn_fn_clone_androidfilesharing(handle: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_mesh_vpn_fn_free_androidfilesharing(handle: Long, uniffi_out_err: UniffiRustCallStatus)
    /**
     * The observer handle given here is of the form the file-sharing observer vtable's entries
     * lift. That vtable is already registered by the time this can be called, because any call
     * first runs the init block.
     */
    external fun uniffi_mesh_vpn_fn_constructor_androidfilesharing_new(observer: Long, enabled: Byte, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_mesh_vpn_fn_method_androidfilesharing_accept(ptr: Long, itemId: RustBuffer.ByValue, sinkDescriptor: Int, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_mesh_vpn_fn_method_androidfilesharing_cancel(ptr: Long, transferId: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_mesh_vpn_fn_method_androidfilesharing_commit_result(ptr: Long, transferId: RustBuffer.ByValue, success: Byte, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_mesh_vpn_fn_method_androidfilesharing_dismiss(ptr: Long, itemId: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_mesh_vpn_fn_method_androidfilesharing_mark_disconnected(ptr: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_mesh_vpn_fn_method_androidfilesharing_reject(ptr: Long, itemId: RustBuffer.ByValue, reason: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    /**
     * port passes as a plain Int beside three buffer arguments, and the call returns a buffer to
     * lift.
     */
    external fun uniffi_mesh_vpn_fn_method_androidfilesharing_send_file(ptr: Long, destinationDeviceId: RustBuffer.ByValue, port: Int, filePath: RustBuffer.ByValue, filename: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    external fun uniffi_mesh_vpn_fn_method_androidfilesharing_set_visible(ptr: Long, visible: Byte, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_mesh_vpn_fn_method_androidfilesharing_snapshot(ptr: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    external fun uniffi_mesh_vpn_fn_clone_androidhostsession(handle: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_mesh_vpn_fn_free_androidhostsession(handle: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_mesh_vpn_fn_constructor_androidhostsession_new(uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_mesh_vpn_fn_method_androidhostsession_snapshot(ptr: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    external fun uniffi_mesh_vpn_fn_method_androidhostsession_start(ptr: Long, config: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_mesh_vpn_fn_method_androidhostsession_stop(ptr: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_mesh_vpn_fn_method_androidhostsession_update_whitelist(ptr: Long, enabled: Byte, entries: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_mesh_vpn_fn_clone_androidhomehostsession(handle: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_mesh_vpn_fn_free_androidhomehostsession(handle: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_mesh_vpn_fn_constructor_androidhomehostsession_new(appDataDir: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_mesh_vpn_fn_method_androidhomehostsession_cancel_pairing(ptr: Long, requestId: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_mesh_vpn_fn_method_androidhomehostsession_create_invitation(ptr: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    external fun uniffi_mesh_vpn_fn_method_androidhomehostsession_decide_pairing(ptr: Long, requestId: RustBuffer.ByValue, decision: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_mesh_vpn_fn_method_androidhomehostsession_network_changed(ptr: Long, network: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    /**
     * observe receives the observer as a Long handle, the form the host-observer vtable's entries
     * lift from.
     */
    external fun uniffi_mesh_vpn_fn_method_androidhomehostsession_observe(ptr: Long, observer: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_mesh_vpn_fn_method_androidhomehostsession_remove_device(ptr: Long, deviceId: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_mesh_vpn_fn_method_androidhomehostsession_snapshot(ptr: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * start takes two buffers and a flag Byte, so all three arguments must be lowered before the
     * call.
     */
    external fun uniffi_mesh_vpn_fn_method_androidhomehostsession_start(ptr: Long, network: RustBuffer.ByValue, deviceName: RustBuffer.ByValue, enabled: Byte, uniffi_out_err: UniffiRustCallStatus)
    /**
     * stop returns nothing, so the status it is given is the only way a failure reaches the
     * caller.
     */
    external fun uniffi_mesh_vpn_fn_method_androidhomehostsession_stop(ptr: Long, uniffi_out_err: UniffiRustCallStatus)
}
