package unnamed;

/**
 * A mutable int that a measure pass adds sizes into while it walks its children.
 */
public final class SizeAccumulator {
    public int value;
}
