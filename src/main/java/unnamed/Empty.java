package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Shared empty values; hands on to kotlin's.
 */
public final class Empty {
    private Empty() {
    }

    public static final List LIST = CollectionsKt.emptyList();
}
