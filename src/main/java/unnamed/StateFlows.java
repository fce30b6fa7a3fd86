/*
 * Wraps a kotlinx.coroutines MutableStateFlow, started at `initial`, in a HostStateFlow.
 */
package unnamed;

import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Makes state flows.
 */
public final class StateFlows {
    private StateFlows() {
    }

    public static HostStateFlow create(Object initial) {
        return new HostStateFlow(StateFlowKt.MutableStateFlow(initial));
    }
}
