package unnamed

import kotlinx.coroutines.channels.Channel

/**
 * A channel that Java code sends to without suspending; a send that finds no room gives FullResult.
 */
class MessageChannel(@JvmField val channel: Channel<Any?>) {
    fun trySend(element: Any?): Any = if (channel.trySend(element).isSuccess) Unit else FullResult.INSTANCE
}
