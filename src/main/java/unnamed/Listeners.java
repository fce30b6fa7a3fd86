package unnamed;

import java.util.ArrayList;

/**
 * Registered listeners, in the order they were added.
 */
public final class Listeners extends ArrayList<Object> {
}
