package unnamed;

/**
 * The scope a content lambda draws in: the layout that holds the views it emits.
 */
public interface Slot {
}
