package unnamed;

/**
 * Where an object was found in a slot table: its group and, for a data slot, the slot's index.
 */
public final class GroupPosition {
    public final int group;
    public final Integer id;

    public GroupPosition(int group, Integer id) {
        this.group = group;
        this.id = id;
    }
}
