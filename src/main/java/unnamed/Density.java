package unnamed;

/**
 * Pixels per density-independent pixel.
 */
public interface Density {
    float getDensity();
}
