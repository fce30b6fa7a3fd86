package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The host's state as a state flow: read, replaced by compare-and-set, and followed by the screen.
 */
public final class HostStateFlow {
    public final MutableStateFlow<Object> flow;

    public HostStateFlow(MutableStateFlow<Object> flow) {
        this.flow = flow;
    }

    public Object getValue() {
        return flow.getValue();
    }

    public boolean compareAndSet(Object expect, Object update) {
        return flow.compareAndSet(expect, update);
    }
}
