package unnamed

import com.talvalia.homereach.host.HostService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.Continuation

/**
 * The service's last work on its thread, after onDestroy has stopped the session and cancelled
 * the channels: closes the network tracker, frees the session and ends the scope and its thread.
 */
class HostShutdownTask(
    @JvmField val service: HostService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            service.networks?.close()
        } finally {
            service.homeHostSession?.destroy()
            service.homeHostSession = null
            service.scope.cancel()
            service.dispatcher.executor.shutdown()
        }
    }
}
