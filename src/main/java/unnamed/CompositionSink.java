package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives a composition's events and passes them to its listeners.
 */
public final class CompositionSink {
    public final List<Listener> listeners = new ArrayList<>();
}
