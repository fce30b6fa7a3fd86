package unnamed;

/**
 * A text weight from 100 (thin) to 900 (black); 400 is the normal one.
 */
public final class FontWeights {
    /** The weight of emphasized text: semibold. */
    public static final FontWeights EMPHASIS = new FontWeights(600);

    public final int weight;

    public FontWeights(int weight) {
        this.weight = weight;
    }
}
