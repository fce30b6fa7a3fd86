/*
 * Wraps a native file-sharing object reached through a Long handle, and sends each interface call
 * across the FFI boundary by lowering the arguments, calling the matching UniffiLib function and
 * checking a UniffiRustCallStatus. A call counter that starts at 1 controls the object's lifetime.
 * Each method runs inside callWithHandle, which adds one to the counter, passes a cloned handle to
 * the native call and removes the one afterwards. destroy or close removes the initial 1.
 * Whichever decrement brings the counter to 0 calls clean on the registration made with
 * UniffiLib.CLEANER, and that frees the native object through UniffiCleanAction.
 */
package uniffi.mesh_vpn

import uniffi.mesh_vpn.Mesh_vpnKt.uniffiCheckCallStatus
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class AndroidFileSharing: Disposable, AutoCloseable, AndroidFileSharingInterface
{

    // Lowers observer and enabled, asks the native side for a new object, and passes the returned
    // handle to the internal constructor, which registers it for cleanup.
    constructor(`observer`: AndroidFileSharingObserver, `enabled`: kotlin.Boolean) : 
        this(UniffiWithHandle, 
    UniffiRustCallStatus().let { _status ->
    val newHandle = UniffiLib.uniffi_mesh_vpn_fn_constructor_androidfilesharing_new(
        FfiConverterTypeAndroidFileSharingObserver.INSTANCE.lower(`observer`),
        FfiConverterBoolean.INSTANCE.lower(`enabled`),
        _status)
    // The status is checked before the handle reaches the internal constructor, so a failed
    // construction throws and registers nothing with the cleaner.
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    newHandle
}
    )

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     */
    constructor(noHandle: NoHandle) {
        // A zero handle marks a fake object: uniffiCloneHandle throws for it, UniffiCleanAction
        // skips the free, and destroy has no cleanable to clean.
        this.handle = 0
        this.cleanable = null
    }

    /**
     * @suppress
     */
    internal constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // The clean action captures only the handle and not this object.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * @suppress
     */
    val handle: Long
    val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed = AtomicBoolean(false)
    // Starts at 1 for the reference the object holds until destroy. For example, with one call in
    // flight the counter is 2; destroy lowers it to 1, and that call's finally then lowers it to 0
    // and triggers the cleanup.
    private val callCounter = AtomicLong(1L)

    val uniffiIsDestroyed: Boolean
        get() = wasDestroyed.get()

    // compareAndSet lets only the first destroy or close remove the initial count, so repeated
    // calls cannot take away counts that belong to calls still in progress.
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    // Delegates to destroy, whose own flag already makes a second close a no-op.
    @Synchronized
    override fun close() {
        this.destroy()
    }

    /**
     * @suppress
     */
    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // Reading 0 means the last reference is gone and cleanup has run, so the call is
            // refused before it can reach a freed handle.
            val c = this.callCounter.get()
            if (c == 0L) {
                throw kotlin.IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            // Refuses to increment past Long.MAX_VALUE rather than wrap to a negative count.
            if (c == Long.MAX_VALUE) {
                throw kotlin.IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // The block receives a newly cloned handle rather than the stored one. If cloning
            // throws, as it does for a NoHandle object, the finally still undoes the increment.
            return block(this.uniffiCloneHandle())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    /**
     * Returns a new handle to the same Rust object; fails for objects created with `NoHandle`.
     */
    fun uniffiCloneHandle(): Long {
        if (handle == 0.toLong()) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        // Cloning goes through the native side and uses the null error handler, so any failure
        // surfaces from uniffiCheckCallStatus.
        val _status = UniffiRustCallStatus()
        val clonedHandle = UniffiLib.uniffi_mesh_vpn_fn_clone_androidfilesharing(handle, _status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
        return clonedHandle
    }

    // Frees the Rust object once the cleaner runs.
    class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            if (handle == 0.toLong()) {
                // Fake object created with `NoHandle`, don't try to free.
                return;
            }
            // No call counter is checked here; the object runs this only once the counter reaches
            // 0.
            val status = UniffiRustCallStatus()
            UniffiLib.uniffi_mesh_vpn_fn_free_androidfilesharing(handle, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }
    // The status is checked with AndroidSharingException.ErrorHandler, as in cancel, commitResult,
    // reject and sendFile.
    override fun `accept`(`itemId`: kotlin.String, `sinkDescriptor`: kotlin.Int) =
        callWithHandle {
    val _status = UniffiRustCallStatus()
    UniffiLib.uniffi_mesh_vpn_fn_method_androidfilesharing_accept(
        it,
        FfiConverterString.INSTANCE.lower(`itemId`),
        FfiConverterInt.INSTANCE.lower(`sinkDescriptor`),
        _status)
    uniffiCheckCallStatus(AndroidSharingException.ErrorHandler, _status)
    }
    
    
    override fun `cancel`(`transferId`: kotlin.String) =
        callWithHandle {
    val _status = UniffiRustCallStatus()
    UniffiLib.uniffi_mesh_vpn_fn_method_androidfilesharing_cancel(
        it,
        FfiConverterString.INSTANCE.lower(`transferId`),
        _status)
    uniffiCheckCallStatus(AndroidSharingException.ErrorHandler, _status)
    }
    
    
    override fun `commitResult`(`transferId`: kotlin.String, `success`: kotlin.Boolean) =
        callWithHandle {
    val _status = UniffiRustCallStatus()
    UniffiLib.uniffi_mesh_vpn_fn_method_androidfilesharing_commit_result(
        it,
        FfiConverterString.INSTANCE.lower(`transferId`),
        FfiConverterBoolean.INSTANCE.lower(`success`),
        _status)
    uniffiCheckCallStatus(AndroidSharingException.ErrorHandler, _status)
    }
    
    
    override fun `dismiss`(`itemId`: kotlin.String) =
        callWithHandle {
    val _status = UniffiRustCallStatus()
    UniffiLib.uniffi_mesh_vpn_fn_method_androidfilesharing_dismiss(
        it,
        FfiConverterString.INSTANCE.lower(`itemId`),
        _status)
    // Unlike accept, dismiss checks the status with the null handler, as markDisconnected,
    // setVisible and snapshot do.
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    }
    
    
    override fun `markDisconnected`() =
        callWithHandle {
    val _status = UniffiRustCallStatus()
    UniffiLib.uniffi_mesh_vpn_fn_method_androidfilesharing_mark_disconnected(
        it,
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    }
    
    
    override fun `reject`(`itemId`: kotlin.String, `reason`: AndroidRejectReason) =
        callWithHandle {
    val _status = UniffiRustCallStatus()
    UniffiLib.uniffi_mesh_vpn_fn_method_androidfilesharing_reject(
        it,
        FfiConverterString.INSTANCE.lower(`itemId`),
        FfiConverterTypeAndroidRejectReason.INSTANCE.lower(`reason`),
        _status)
    uniffiCheckCallStatus(AndroidSharingException.ErrorHandler, _status)
    }
    
    
    // filename may be null and goes through the optional-string converter. The returned native
    // value is lifted to a String only after callWithHandle has released its count.
    override fun `sendFile`(`destinationDeviceId`: kotlin.String, `port`: kotlin.Int, `filePath`: kotlin.String, `filename`: kotlin.String?): kotlin.String {
        return FfiConverterString.INSTANCE.lift(
        callWithHandle {
    val _status = UniffiRustCallStatus()
    val _value = UniffiLib.uniffi_mesh_vpn_fn_method_androidfilesharing_send_file(
        it,
        FfiConverterString.INSTANCE.lower(`destinationDeviceId`),
        FfiConverterInt.INSTANCE.lower(`port`),
        FfiConverterString.INSTANCE.lower(`filePath`),
        FfiConverterOptionalString.INSTANCE.lower(`filename`),
        _status)
    uniffiCheckCallStatus(AndroidSharingException.ErrorHandler, _status)
    _value
    }
        )
    }
    
    
    override fun `setVisible`(`visible`: kotlin.Boolean) =
        callWithHandle {
    val _status = UniffiRustCallStatus()
    UniffiLib.uniffi_mesh_vpn_fn_method_androidfilesharing_set_visible(
        it,
        FfiConverterBoolean.INSTANCE.lower(`visible`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    }
    
    
    // The native result is lifted into an AndroidSharingSnapshot outside callWithHandle, after the
    // counter has already been decremented.
    override fun `snapshot`(): AndroidSharingSnapshot {
        return FfiConverterTypeAndroidSharingSnapshot.INSTANCE.lift(
        callWithHandle {
    val _status = UniffiRustCallStatus()
    val _value = UniffiLib.uniffi_mesh_vpn_fn_method_androidfilesharing_snapshot(
        it,
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    _value
    }
        )
    }
    
    
    companion object

}
