package uniffi.mesh_vpn;

import com.sun.jna.internal.Cleaner;

/**
 * Runs clean-up tasks through JNA's own cleaner, for runtimes without java.lang.ref.Cleaner.
 *
 * @suppress
 */
public final class UniffiJnaCleaner implements UniffiCleaner {
    private final Cleaner cleaner = Cleaner.getCleaner();

    @Override
    public Cleanable register(Object value, Runnable cleanUpTask) {
        return cleaner.register(value, cleanUpTask)::clean;
    }
}
