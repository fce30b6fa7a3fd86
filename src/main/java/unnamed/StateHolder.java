package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Receives the values a SharedEventFlow hands to one collector; may suspend.
 */
public interface StateHolder {
    Object emit(Object value, Continuation continuation);
}
