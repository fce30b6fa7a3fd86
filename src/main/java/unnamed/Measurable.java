package unnamed;

/**
 * A child a measure policy can measure once under the constraints it chooses.
 */
public interface Measurable {
    Placeable measure(long constraints);

    /** What the child tells its parent's policy about itself (a layout node's modifier), or null. */
    default Object parentData() {
        return null;
    }
}
