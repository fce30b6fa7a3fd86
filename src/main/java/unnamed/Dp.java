package unnamed;

/**
 * A length in density-independent pixels.
 */
public final class Dp {
    public final float value;

    public Dp(float value) {
        this.value = value;
    }

    /** This length in pixels at `density` pixels per dp. */
    public final float toPx(float density) {
        return value * density;
    }
}
