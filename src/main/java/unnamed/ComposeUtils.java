package unnamed;

/**
 * Helpers that composables call on their Composer.
 */
public final class ComposeUtils {
    // Each parameter has three bits of changed flags from bit 1 on; these masks take the low and
    // the high bit of every parameter.
    private static final int CHANGED_LOW_BITS = 0x12492492;
    private static final int CHANGED_HIGH_BITS = CHANGED_LOW_BITS << 1;
    private static final int CHANGED_OTHER_BITS = ~(CHANGED_LOW_BITS | CHANGED_HIGH_BITS);

    /**
     * The changed flags for calling a composable again with the arguments of its last call: a
     * parameter marked different (0b10) is now the same (0b01); static (0b11) stays, and so do the
     * bits outside the parameters' pairs.
     */
    public static int updateChangedFlags(int flags) {
        int low = flags & CHANGED_LOW_BITS;
        int high = flags & CHANGED_HIGH_BITS;
        return (flags & CHANGED_OTHER_BITS) | (low | (high >> 1)) | ((low << 1) & high);
    }

    /** Ends the setup of the open node: it joins its parent node's children. */
    public static void finishNode(Composer composer) {
        composer.attachNode();
    }

    /** Applies `value` to the open node through `setter`. */
    public static void set(NodeSetter setter, Composer composer, Object value) {
        setter.set((LayoutNode) composer.currentNode(), value);
    }

    /** The hash code of `value`, 0 for null. */
    public static int hash(Object value) {
        return value != null ? value.hashCode() : 0;
    }
}
