package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects slots in the order they are added.
 */
public final class Store {
    public final List<Slot> store = new ArrayList<>();
}
