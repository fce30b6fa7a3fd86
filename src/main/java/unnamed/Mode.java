package unnamed;

/**
 * The selection handle being dragged.
 */
public enum Mode {
    CURSOR,
    SELECTION_START,
    SELECTION_END
}
