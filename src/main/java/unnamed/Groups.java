package unnamed;

/**
 * Reads the group array of a SlotTable: five ints a group, namely its key, its flags, its parent
 * group, its size (the group with all its descendants) and its data anchor (its first slot).
 */
public final class Groups {
    public static final int SIZE = 5;
    /** Flag of a group whose first data slot holds a node. */
    public static final int NODE = 1;

    public static int key(int[] groups, int group) {
        return groups[group * SIZE];
    }

    public static boolean isNode(int[] groups, int group) {
        return (groups[group * SIZE + 1] & NODE) != 0;
    }

    public static int parent(int[] groups, int group) {
        return groups[group * SIZE + 2];
    }

    public static int size(int[] groups, int group) {
        return groups[group * SIZE + 3];
    }

    public static int dataAnchor(int[] groups, int group) {
        return groups[group * SIZE + 4];
    }
}
