package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Where a composition's listeners are registered, in the order they were added.
 */
public final class CompositionSink {
    public final List<Listener> listeners = new ArrayList<>();
}
