/*
 * Wraps a native VPN session, reached through a Long handle, in a Kotlin class whose methods
 * forward to native functions in UniffiLib. Each method call runs through callWithHandle. It
 * raises a shared call counter so the native object cannot be freed during the call, then passes a
 * cloned handle, the lowered arguments and a fresh UniffiRustCallStatus. Afterwards it checks the
 * status and lifts any result back into a Kotlin type. The counter starts at 1 for the owner's
 * reference. destroy or close drops that reference, and whichever decrement reaches zero runs the
 * registered clean action that frees the native object.
 */
package uniffi.mesh_vpn

import uniffi.mesh_vpn.Mesh_vpnKt.uniffiCheckCallStatus
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

public open class AndroidVpnSession: Disposable, AutoCloseable, AndroidVpnSessionInterface
{

    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     */
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // Registers the clean action against this object so the native side can be freed on
        // collection even without destroy; the same Cleanable is cleaned explicitly when the call
        // counter reaches zero.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     */
    constructor(noHandle: NoHandle) {
        // A zero handle marks an object with no native side: the clean action returns early for it
        // and uniffiCloneHandle throws, so no native call uses it.
        this.handle = 0
        this.cleanable = null
    }

    /**
     * @suppress
     */
    public val handle: Long
    public val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    // Holds 1 for the owner's reference plus one per in-flight call; zero means the native object
    // has been released and callWithHandle refuses further calls.
    private val callCounter: AtomicLong = AtomicLong(1)

    public val uniffiIsDestroyed: Boolean
        get() = wasDestroyed.get()

    // The compareAndSet lets only the first call drop the owner's reference. If calls are in
    // flight, for example with the counter at 3, the drop to 2 defers cleanup to the last call
    // that finishes.
    override fun destroy() {
        // Only allow a single call to this method.
        // TODO: maybe we should log a warning if called more than once?
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    override fun close() {
        synchronized(this) {
            this.destroy()
        }
    }

    /**
     * @suppress
     */
    @Throws(AndroidVpnException::class)

    public constructor() :
        this(
    UniffiWithHandle,
    
    kotlin.run {
        val status = UniffiRustCallStatus()
        // The native constructor returns the new handle; on failure uniffiCheckCallStatus throws
        // AndroidVpnException before the primary constructor runs, so no clean action is
        // registered.
        val result = UniffiLib.uniffi_mesh_vpn_fn_constructor_androidvpnsession_new(status)
        uniffiCheckCallStatus(AndroidVpnException, status)
        result
}
)

    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // Reads, checks and then compareAndSet-increments in a loop, retrying when another
            // thread changed the counter between the read and the set.
            val c = this.callCounter.get()
            if (c == 0L) {
                throw kotlin.IllegalStateException(this.javaClass.simpleName + " object has already been destroyed")
            }
            // Refusing at Long.MAX_VALUE keeps the increment from wrapping to a negative count.
            if (c == Long.MAX_VALUE) {
                throw kotlin.IllegalStateException(this.javaClass.simpleName + " call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // The block receives a fresh clone from the native side rather than the stored handle.
            return block(this.uniffiCloneHandle())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    // A nested class rather than a closure, so the cleaner's action
    // holds no reference to the session itself.
    class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            if (handle == 0L) {
                // Fake object created with `NoHandle`, don't try to free.
                return;
            }
            val status = UniffiRustCallStatus()
            UniffiLib.uniffi_mesh_vpn_fn_free_androidvpnsession(handle, status)
            // Errors from the free call go through the null error handler, since freeing declares
            // no error type.
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    /**
     * @suppress
     */
    public fun uniffiCloneHandle(): Long {
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        val status = UniffiRustCallStatus()
        val result = UniffiLib.uniffi_mesh_vpn_fn_clone_androidvpnsession(handle, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return result
    }

    @Throws(AndroidVpnException::class)

    override fun `prepare`(`config`: AndroidClientConfig): AndroidTunnelSettings =
        callWithHandle {
    val status = UniffiRustCallStatus()
    // Lowers config for the native call and lifts the returned buffer into AndroidTunnelSettings.
    val result = UniffiLib.uniffi_mesh_vpn_fn_method_androidvpnsession_prepare(it,
        FfiConverterTypeAndroidClientConfig.INSTANCE.lower(`config`), status)
    uniffiCheckCallStatus(AndroidVpnException, status)
    result
}.let {
    FfiConverterTypeAndroidTunnelSettings.INSTANCE.lift(it)
}
    

    @Throws(AndroidVpnException::class)

    override fun `probeHomePresence`(`attempt`: kotlin.Int, `cachedHomeIp`: kotlin.String): AndroidHomePresence =
        callWithHandle {
    val status = UniffiRustCallStatus()
    // attempt and cachedHomeIp are lowered separately; the result is lifted into
    // AndroidHomePresence.
    val result = UniffiLib.uniffi_mesh_vpn_fn_method_androidvpnsession_probe_home_presence(it,
        FfiConverterInt.INSTANCE.lower(`attempt`), FfiConverterString.INSTANCE.lower(`cachedHomeIp`), status)
    uniffiCheckCallStatus(AndroidVpnException, status)
    result
}.let {
    FfiConverterTypeAndroidHomePresence.INSTANCE.lift(it)
}
    

    override fun `runtimeFailure`() =
        callWithHandle {
    val status = UniffiRustCallStatus()
    // Returns nothing, but a failure reported in status is thrown as AndroidVpnException.
    UniffiLib.uniffi_mesh_vpn_fn_method_androidvpnsession_runtime_failure(it, status)
    uniffiCheckCallStatus(AndroidVpnException, status)
}
    

    @Suppress("UNNECESSARY_SAFE_CALL")

    override fun `setFileSharing`(`sharing`: AndroidFileSharing) =
        callWithHandle {
    val status = UniffiRustCallStatus()
    UniffiLib.uniffi_mesh_vpn_fn_method_androidvpnsession_set_file_sharing(it,
        FfiConverterTypeAndroidFileSharing.INSTANCE.lower(`sharing`), status)
    // No declared error type, so status is checked with the null error handler.
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
}
    

    override fun `setHighThroughputEnabled`(`enabled`: kotlin.Boolean) =
        callWithHandle {
    val status = UniffiRustCallStatus()
    UniffiLib.uniffi_mesh_vpn_fn_method_androidvpnsession_set_high_throughput_enabled(it,
        FfiConverterBoolean.INSTANCE.lower(`enabled`), status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
}
    

    @Throws(AndroidVpnException::class)

    fun `shutdownAndWait`(`timeoutMs`: kotlin.ULong) =
        callWithHandle {
    val status = UniffiRustCallStatus()
    UniffiLib.uniffi_mesh_vpn_fn_method_androidvpnsession_shutdown_and_wait(it,
        FfiConverterULong.INSTANCE.lower_VKZWuLQ(`timeoutMs`.toLong()), status)
    uniffiCheckCallStatus(AndroidVpnException, status)
}
    

    // The reverse mapping: toULong reads the same bits, so -1 becomes 18446744073709551615.
    override fun shutdownAndWait_VKZWuLQ(timeout: Long) = shutdownAndWait(timeout.toULong())

    @Suppress("UNNECESSARY_SAFE_CALL")

    override fun `snapshot`(): AndroidTransportSnapshot =
        callWithHandle {
    val status = UniffiRustCallStatus()
    // Lifted into AndroidTransportSnapshot; status uses the null error handler.
    val result = UniffiLib.uniffi_mesh_vpn_fn_method_androidvpnsession_snapshot(it, status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
    result
}.let {
    FfiConverterTypeAndroidTransportSnapshot.INSTANCE.lift(it)
}
    

    @Throws(AndroidVpnException::class)

    override fun `start`(`tunFd`: kotlin.Int, `tunnelIpv4`: kotlin.String, `tunnelIpv6`: kotlin.String, `underlay`: AndroidUnderlay) =
        callWithHandle {
    val status = UniffiRustCallStatus()
    // The tun file descriptor goes to the native side as a plain Int alongside both tunnel
    // addresses and the lowered underlay.
    UniffiLib.uniffi_mesh_vpn_fn_method_androidvpnsession_start(it,
        FfiConverterInt.INSTANCE.lower(`tunFd`), FfiConverterString.INSTANCE.lower(`tunnelIpv4`), FfiConverterString.INSTANCE.lower(`tunnelIpv6`), FfiConverterTypeAndroidUnderlay.INSTANCE.lower(`underlay`), status)
    uniffiCheckCallStatus(AndroidVpnException, status)
}
    

    @Throws(AndroidVpnException::class)

    override fun `startMeshOnly`() =
        callWithHandle {
    val status = UniffiRustCallStatus()
    UniffiLib.uniffi_mesh_vpn_fn_method_androidvpnsession_start_mesh_only(it, status)
    uniffiCheckCallStatus(AndroidVpnException, status)
}
    

    override fun `validateHomeEnvironment`(`environment`: AndroidHomeRouteEnvironment): AndroidHomeEnvironmentStatus =
        callWithHandle {
    val status = UniffiRustCallStatus()
    // Lowers the route environment and lifts the native answer into AndroidHomeEnvironmentStatus.
    val result = UniffiLib.uniffi_mesh_vpn_fn_method_androidvpnsession_validate_home_environment(it,
        FfiConverterTypeAndroidHomeRouteEnvironment.INSTANCE.lower(`environment`), status)
    uniffiCheckCallStatus(AndroidVpnException, status)
    result
}.let {
    FfiConverterTypeAndroidHomeEnvironmentStatus.INSTANCE.lift(it)
}
    

    companion object {
        
    }
    
}
