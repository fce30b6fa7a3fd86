/*
 * Adapts java.lang.ref.Cleaner to UniffiCleaner by returning each registration's clean method as
 * the Cleanable.
 */
package uniffi.mesh_vpn;

import java.lang.ref.Cleaner;

/**
 * Runs clean-up tasks through java.lang.ref.Cleaner.
 *
 * @suppress
 */
public final class JavaLangRefCleaner implements UniffiCleaner {
    private final Cleaner cleaner = Cleaner.create();

    @Override
    public Cleanable register(Object value, Runnable cleanUpTask) {
        return cleaner.register(value, cleanUpTask)::clean;
    }
}
