package unnamed;

/**
 * Where an object was found in a slot table: its group and, for a data slot, the slot's index.
 */
public final class GroupPosition {
    public final int group;
    public final Integer slotIndex;

    public GroupPosition(int group, Integer slotIndex) {
        this.group = group;
        this.slotIndex = slotIndex;
    }
}
