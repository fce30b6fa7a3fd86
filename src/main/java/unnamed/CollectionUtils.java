package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List helpers.
 */
public final class CollectionUtils {
    /** A copy of `items`, which later changes to `items` leave alone. */
    public static List toList(Collection items) {
        return new ArrayList(items);
    }
}
