package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;

/**
 * Makes the scopes and channels a service runs on.
 */
public final class CoroutineFactory {
    private CoroutineFactory() {
    }

    public static ServiceScope createScope(CoroutineContext context) {
        return new ServiceScope(context);
    }

    /**
     * A channel of the given capacity (-1 keeps only the latest element). Bit 1 of mask keeps the
     * default overflow (suspend), bit 2 the default of no undelivered-element handler.
     */
    public static MessageChannel createChannel(int capacity, int mask, Function1 onUndelivered) {
        return new MessageChannel(ChannelKt.Channel(capacity, BufferOverflow.SUSPEND, (mask & 4) != 0 ? null : onUndelivered));
    }
}
