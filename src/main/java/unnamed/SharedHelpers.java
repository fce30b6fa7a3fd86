package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

/**
 * Helpers the text input code shares: making an event flow.
 */
public final class SharedHelpers {
    private SharedHelpers() {
    }

    /** A flow that keeps the last `replay` events for later collectors. */
    public static SharedEventFlow createEventFlow(int replay, BufferOverflow onBufferOverflow) {
        return new SharedEventFlow(replay, onBufferOverflow);
    }
}
