package unnamed

import android.os.Build
import com.talvalia.homereach.host.HostService
import com.talvalia.homereach.host.HostTls
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import uniffi.mesh_vpn.AndroidHomeHostSession
import uniffi.mesh_vpn.AndroidHostNetwork
import uniffi.mesh_vpn.AndroidHostObserver
import uniffi.mesh_vpn.Mesh_vpnKt
import kotlin.coroutines.Continuation

/**
 * The service's long-running work on its one thread. Kind 0 starts the host and then refreshes
 * the status after each change the session reports; kind 1 runs the screen's requests in order.
 */
class HostStartupTask(
    @JvmField val service: HostService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> startHost()
            else -> runRequests()
        }
    }

    private suspend fun startHost() {
        try {
            // The engine's library holds the bindings' functions and the TLS entry point alike.
            Mesh_vpnKt.uniffiEnsureInitialized()
            System.loadLibrary("mesh_vpn")
            HostTls.INSTANCE.initialize(service)
            val session = AndroidHomeHostSession(service.filesDir.path)
            service.homeHostSession = session
            // changed() may come from inside a session call, so it only asks for a refresh, which
            // runs on this thread once that call is done.
            session.observe(object : AndroidHostObserver {
                override fun changed() {
                    service.changeChannel.trySend(Unit)
                }
            })
            val state = service.stateFlow.flow.first { (it as HostState).networks.isNotEmpty() } as HostState
            val home = hold(state.networks[0])
            session.start(home, Build.MODEL, true)
        } catch (e: Exception) {
            report(e)
        }
        service.refreshStatus()
        for (change in service.changeChannel.channel) {
            service.refreshStatus()
        }
    }

    private suspend fun runRequests() {
        for (element in service.requestChannel.channel) {
            val request = element as HostRequest
            setState { HostState.copy(it, null, null, null, true, null, 23) }
            try {
                val session = service.homeHostSession ?: throw IllegalStateException("Home host is not ready")
                when (request.kind) {
                    HostRequest.INVITE -> {
                        val code = session.createInvitation()
                        setState { HostState.copy(it, null, null, code, false, null, 27) }
                    }
                    HostRequest.DECIDE_PAIRING -> session.decidePairing(request.target as String, request.decision)
                    HostRequest.CANCEL_PAIRING -> {
                        session.cancelPairing(request.target as String)
                        setState { HostState.copy(it, null, null, null, false, null, 27) }
                    }
                    HostRequest.REMOVE_DEVICE -> session.removeDevice(request.target as String)
                    HostRequest.USE_NETWORK -> {
                        session.networkChanged(hold(request.target as NetworkSnapshot))
                    }
                }
                setState { HostState.copy(it, null, null, null, false, null, 7) }
            } catch (e: Exception) {
                report(e)
            }
        }
    }

    // Binds the process to the network the host runs on, so the engine's traffic goes there; the
    // tracker releases it once the session turns inactive.
    private fun hold(choice: NetworkSnapshot): AndroidHostNetwork {
        if (!service.networks.connectivityManager.bindProcessToNetwork(choice.network)) {
            throw IllegalStateException("Android could not hold the home connection")
        }
        service.hostNetwork = choice.hostNetwork
        return choice.hostNetwork
    }

    private fun report(e: Exception) {
        val message = e.message?.takeIf { it.isNotEmpty() } ?: e.javaClass.simpleName
        setState { HostState.copy(it, null, null, null, false, message, 7) }
    }

    private inline fun setState(change: (HostState) -> HostState) {
        service.stateFlow.flow.update { change(it as HostState) }
    }
}
