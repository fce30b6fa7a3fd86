package uniffi.mesh_vpn;

public interface UniffiCleaner {
    /**
     * cleanUpTask must not reference value, or value stays reachable and the task never runs.
     */
    Cleanable register(Object value, Runnable cleanUpTask);
    
    // Qualified access avoids a self-reference to this field in its own initializer.
    static final Companion Companion = UniffiCleaner.Companion.INSTANCE;
    
    final class Companion {
        
        static final Companion INSTANCE = new Companion();
        
        private Companion() {}
    }
    
    interface Cleanable {
        void clean();
    }
}
