/*
 * Wraps one native pairing session, held as a Long handle, and exposes its approve, reject, cancel
 * and nextEvent calls. The four-string constructor creates the native object. The handle is
 * registered with UniffiLib.CLEANER together with a UniffiCleanAction that frees it. Every method
 * runs through callWithHandle, which counts in-flight calls in callCounter. The free runs only
 * when that count drops to 0, and any call made after that point throws IllegalStateException.
 */
package uniffi.mesh_vpn

import uniffi.mesh_vpn.Mesh_vpnKt.uniffiCheckCallStatus
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/** One in-progress pairing. Drive it with [nextEvent] / [approve] / [reject]. */
open class AndroidPairingSession :
    Disposable,
    AutoCloseable,
    AndroidPairingSessionInterface {

    @Suppress("UNUSED_PARAMETER")
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // The returned Cleanable is what destroy() and callWithHandle call to free this same
        // handle.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * This constructor can be used to instantiate a fake object. Any attempt to actually use
     * an object constructed this way will fail as there is no connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noHandle: NoHandle) {
        // With a zero handle, uniffiCloneHandle throws InternalException, so every method fails on
        // such an object, and the null cleanable means destroy() frees nothing.
        this.handle = 0
        this.cleanable = null
    }

    constructor(
        `deviceName`: kotlin.String,
        `adminUrl`: kotlin.String,
        `host`: kotlin.String,
        `expectedHostname`: kotlin.String
    ) :
        this(
            UniffiWithHandle,
            kotlin.run {
                val status = UniffiRustCallStatus()
                val newHandle = UniffiLib.uniffi_mesh_vpn_fn_constructor_androidpairingsession_new(
                    FfiConverterString.INSTANCE.lower(`deviceName`), FfiConverterString.INSTANCE.lower(`adminUrl`),
                    FfiConverterString.INSTANCE.lower(`host`), FfiConverterString.INSTANCE.lower(`expectedHostname`), status)
                // A failed native constructor throws AndroidVpnException here, before the
                // delegated constructor runs, so no wrapper is built and no cleaner registration
                // is made.
                uniffiCheckCallStatus(AndroidVpnException.ErrorHandler, status)
                newHandle
            }
        )

    val handle: Long
    val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed = AtomicBoolean(false)
    /**
     * Starts at 1 for the wrapper's own reference. Each in-flight call adds 1, and whichever path
     * brings it to 0 runs the cleanup.
     */
    private val callCounter = AtomicLong(1)

    val uniffiIsDestroyed: Boolean
        get() = this.wasDestroyed.get()

    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // The compareAndSet above makes a repeated destroy() do nothing, so the wrapper's
                // own count of 1 is taken away only once.
                cleanable?.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        this.destroy()
    }

    // Keeps the Rust object alive for the duration of the call and frees it once the
    // last call after destroy() has finished.
    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // The count is raised with compareAndSet so that no call can start once it has reached 0.
        // For example, an idle count of 1 becomes 2 during a call. If destroy() runs meanwhile, it
        // drops to 1, and the finally block then takes it to 0 and frees the native object.
        do {
            val count = this.callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Refuses a new call instead of letting the counter wrap past Long.MAX_VALUE.
            if (count == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (!this.callCounter.compareAndSet(count, count + 1L))
        try {
            // The block gets the handle returned by the native clone call, not the stored handle.
            return block(this.uniffiCloneHandle())
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    fun uniffiCloneHandle(): Long {
        // Only an object built with NoHandle has a zero handle.
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        val status = UniffiRustCallStatus()
        val clonedHandle = UniffiLib.uniffi_mesh_vpn_fn_clone_androidpairingsession(handle, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return clonedHandle
    }

    override fun approve() {
        callWithHandle {
            val status = UniffiRustCallStatus()
            UniffiLib.uniffi_mesh_vpn_fn_method_androidpairingsession_approve(it, status)
            uniffiCheckCallStatus(AndroidVpnException.ErrorHandler, status)
        }
    }

    /**
     * Unlike approve, nextEvent and reject, cancel checks its status with
     * UniffiNullRustCallStatusErrorHandler rather than AndroidVpnException.ErrorHandler.
     */
    override fun cancel() {
        callWithHandle {
            val status = UniffiRustCallStatus()
            UniffiLib.uniffi_mesh_vpn_fn_method_androidpairingsession_cancel(it, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    /**
     * The buffer is fetched inside callWithHandle, but it is lifted into an AndroidPairingEvent
     * only after the call count has been released.
     */
    override fun `nextEvent`(): AndroidPairingEvent =
        FfiConverterTypeAndroidPairingEvent.INSTANCE.lift(
            callWithHandle {
                val status = UniffiRustCallStatus()
                val buffer = UniffiLib.uniffi_mesh_vpn_fn_method_androidpairingsession_next_event(it, status)
                uniffiCheckCallStatus(AndroidVpnException.ErrorHandler, status)
                buffer
            }
        )

    override fun reject() {
        callWithHandle {
            val status = UniffiRustCallStatus()
            UniffiLib.uniffi_mesh_vpn_fn_method_androidpairingsession_reject(it, status)
            uniffiCheckCallStatus(AndroidVpnException.ErrorHandler, status)
        }
    }

    companion object

    class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            // Skipped for a zero handle. The action holds only the handle value, not the session.
            if (handle != 0L) {
                val status = UniffiRustCallStatus()
                UniffiLib.uniffi_mesh_vpn_fn_free_androidpairingsession(handle, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            }
        }
    }
}
