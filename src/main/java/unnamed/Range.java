package unnamed;

/**
 * A selection's two ends as text offsets.
 */
public final class Range {
    public final int start;
    public final int end;

    public Range(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
