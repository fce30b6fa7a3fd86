package unnamed;

/**
 * Maps an offset in a field's text to the offset in the text it shows (after a visual
 * transformation).
 */
public interface OffsetMapping {
    int map(int offset);
}
