/*
 * Defines a destroy contract and a Companion helper that destroys every Disposable among its
 * arguments. The helper looks one level into ArrayLists, Map values and other Iterables. Null
 * arguments, and arguments that are neither Disposable nor collections, are skipped. Collections
 * nested inside collections are not searched.
 */
package uniffi.mesh_vpn;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public interface Disposable {
    public static final Companion Companion = Disposable.Companion.$$INSTANCE;

    void destroy();

    public static final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        public final void destroy(Object... objects) {
            for (Object obj : objects) {
                if (obj != null) {
                    // Disposable is tested first, so a collection that is itself Disposable has
                    // only its own destroy called, not its elements'.
                    if (obj instanceof Disposable) {
                        ((Disposable) obj).destroy();
                    } else if (obj instanceof ArrayList) {
                        // ArrayLists are walked by index, with the size read once before the loop
                        // starts.
                        int size = ((Collection) obj).size();
                        for (int i = 0; i < size; i++) {
                            Object item = ((ArrayList) obj).get(i);
                            if (item instanceof Disposable) {
                                ((Disposable) item).destroy();
                            }
                        }
                    } else if (obj instanceof Map) {
                        // Only the values of a Map are examined; Disposable keys are left alone.
                        for (Object entryValue : ((Map) obj).values()) {
                            if (entryValue instanceof Disposable) {
                                ((Disposable) entryValue).destroy();
                            }
                        }
                    } else if (obj instanceof Iterable) {
                        // Catches any Iterable not handled by the ArrayList branch, such as a Set
                        // or a LinkedList.
                        Iterator it = ((Iterable) obj).iterator();
                        while (it.hasNext()) {
                            Object next = it.next();
                            if (next instanceof Disposable) {
                                ((Disposable) next).destroy();
                            }
                        }
                    }
                }
            }
        }
    }
}
