/*
 * Wraps a native home host session that this object reaches through a numeric handle. Every method
 * runs inside callWithHandle, which counts the call, passes the native function a clone of the
 * handle and checks the returned status. Some methods check the status with AndroidVpnException
 * and some with UniffiNullRustCallStatusErrorHandler. callCounter starts at 1, which stands for
 * the object itself, and destroy removes that 1. Whichever decrement reaches zero calls
 * cleanable.clean(), whose registered UniffiCleanAction frees the native session, so a destroy
 * made during a call takes effect when the last call ends.
 */
package uniffi.mesh_vpn

import uniffi.mesh_vpn.Mesh_vpnKt.uniffiCheckCallStatus
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * A home host: hosts the home network on one of the phone's networks, pairs new devices and keeps their list.
 */
public open class AndroidHomeHostSession: Disposable, AutoCloseable, AndroidHomeHostSessionInterface
{

    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     */
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        // Registers a UniffiCleanAction for this handle; the cleanable.clean() calls in destroy
        // and callWithHandle run it.
        this.handle = handle
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     */
    constructor(noHandle: NoHandle) {
        // A handle of 0 marks a NoHandle object: uniffiCloneHandle rejects it, and
        // UniffiCleanAction skips freeing it.
        this.handle = 0
        this.cleanable = null
    }

    /**
     * @suppress
     */
    public val handle: Long
    public val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    // Holds 1 for the live object plus one for each call in progress. For example, with one call
    // running it is 2, destroy makes it 1, and the call's finally block takes it to 0 and cleans.
    private val callCounter: AtomicLong = AtomicLong(1)

    public val uniffiIsDestroyed: Boolean
        get() = wasDestroyed.get()

    // Only the first call gets past compareAndSet, so the object's own count of 1 is removed at
    // most once.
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
        // destroy's compareAndSet already allows only one call through; close adds a lock on this
        // around it.
        synchronized(this) {
            this.destroy()
        }
    }

    /**
     * @suppress
     */
    @Throws(AndroidVpnException::class)
    public constructor(`appDataDir`: kotlin.String) :
        this(
    UniffiWithHandle,
    kotlin.run {
        val status = UniffiRustCallStatus()
        // The string is lowered to its FFI form, and the returned handle goes to the primary
        // constructor through UniffiWithHandle.
        val result = UniffiLib.uniffi_mesh_vpn_fn_constructor_androidhomehostsession_new(FfiConverterString.INSTANCE.lower(`appDataDir`), status)
        uniffiCheckCallStatus(AndroidVpnException, status)
        result
}
)

    // The count goes up before the handle is used, and the finally block brings it down even when
    // block throws.
    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // A count of 0 means the native session has already been cleaned, so the handle must
            // not be used.
            if (c == 0L) {
                throw kotlin.IllegalStateException(this.javaClass.simpleName + " object has already been destroyed")
            }
            // Stops the count at Long.MAX_VALUE so c + 1 can't wrap to a negative value.
            if (c == Long.MAX_VALUE) {
                throw kotlin.IllegalStateException(this.javaClass.simpleName + " call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // block receives a fresh clone from uniffiCloneHandle rather than this.handle itself.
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
            // UniffiCleanAction holds only the handle, so the cleaner never keeps the session
            // reachable.
            if (handle == 0L) {
                // Fake object created with `NoHandle`, don't try to free.
                return;
            }
            val status = UniffiRustCallStatus()
            UniffiLib.uniffi_mesh_vpn_fn_free_androidhomehostsession(handle, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    /**
     * @suppress
     */
    public fun uniffiCloneHandle(): Long {
        // Refuses before any native call, because a NoHandle object has nothing to clone.
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        val status = UniffiRustCallStatus()
        val result = UniffiLib.uniffi_mesh_vpn_fn_clone_androidhomehostsession(handle, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return result
    }

    @Throws(AndroidVpnException::class)
    override fun `cancelPairing`(`requestId`: kotlin.String) =
        callWithHandle {
    val status = UniffiRustCallStatus()
    UniffiLib.uniffi_mesh_vpn_fn_method_androidhomehostsession_cancel_pairing(it,
        FfiConverterString.INSTANCE.lower(`requestId`), status)
    uniffiCheckCallStatus(AndroidVpnException, status)
}

    @Throws(AndroidVpnException::class)
    override fun `createInvitation`(): kotlin.String =
        callWithHandle {
    val status = UniffiRustCallStatus()
    val result = UniffiLib.uniffi_mesh_vpn_fn_method_androidhomehostsession_create_invitation(it, status)
    uniffiCheckCallStatus(AndroidVpnException, status)
    result
}.let {
    // The string is lifted in let, after callWithHandle has already dropped its count.
    FfiConverterString.INSTANCE.lift(it)
}

    @Throws(AndroidVpnException::class)
    override fun `decidePairing`(`requestId`: kotlin.String, `decision`: kotlin.String) =
        callWithHandle {
    val status = UniffiRustCallStatus()
    UniffiLib.uniffi_mesh_vpn_fn_method_androidhomehostsession_decide_pairing(it,
        FfiConverterString.INSTANCE.lower(`requestId`),
        FfiConverterString.INSTANCE.lower(`decision`), status)
    uniffiCheckCallStatus(AndroidVpnException, status)
}

    // A null network is accepted, because the optional converter lowers null as well.
    override fun `networkChanged`(`network`: AndroidHostNetwork?) =
        callWithHandle {
    val status = UniffiRustCallStatus()
    UniffiLib.uniffi_mesh_vpn_fn_method_androidhomehostsession_network_changed(it,
        FfiConverterOptionalTypeAndroidHostNetwork.INSTANCE.lower(`network`), status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
}

    override fun `observe`(`observer`: AndroidHostObserver) =
        callWithHandle {
    val status = UniffiRustCallStatus()
    UniffiLib.uniffi_mesh_vpn_fn_method_androidhomehostsession_observe(it,
        FfiConverterTypeAndroidHostObserver.INSTANCE.lower(`observer`), status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
}

    @Throws(AndroidVpnException::class)
    override fun `removeDevice`(`deviceId`: kotlin.String) =
        callWithHandle {
    val status = UniffiRustCallStatus()
    UniffiLib.uniffi_mesh_vpn_fn_method_androidhomehostsession_remove_device(it,
        FfiConverterString.INSTANCE.lower(`deviceId`), status)
    uniffiCheckCallStatus(AndroidVpnException, status)
}

    override fun `snapshot`(): AndroidHomeHostSnapshot =
        callWithHandle {
    val status = UniffiRustCallStatus()
    val result = UniffiLib.uniffi_mesh_vpn_fn_method_androidhomehostsession_snapshot(it, status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
    result
}.let {
    // The snapshot is lifted outside callWithHandle, so the conversion doesn't hold the call
    // count.
    FfiConverterTypeAndroidHomeHostSnapshot.INSTANCE.lift(it)
}

    @Throws(AndroidVpnException::class)
    override fun `start`(`network`: AndroidHostNetwork, `deviceName`: kotlin.String, `enabled`: kotlin.Boolean) =
        callWithHandle {
    val status = UniffiRustCallStatus()
    UniffiLib.uniffi_mesh_vpn_fn_method_androidhomehostsession_start(it,
        FfiConverterTypeAndroidHostNetwork.INSTANCE.lower(`network`),
        FfiConverterString.INSTANCE.lower(`deviceName`),
        FfiConverterBoolean.INSTANCE.lower(`enabled`), status)
    uniffiCheckCallStatus(AndroidVpnException, status)
}

    override fun `stop`() =
        callWithHandle {
    val status = UniffiRustCallStatus()
    // Like networkChanged, observe and snapshot, stop checks its status with
    // UniffiNullRustCallStatusErrorHandler instead of AndroidVpnException.
    UniffiLib.uniffi_mesh_vpn_fn_method_androidhomehostsession_stop(it, status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
}

    companion object {
        
    }
    
}
