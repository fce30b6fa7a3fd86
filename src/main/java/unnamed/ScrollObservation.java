package unnamed;

/**
 * A scrolled node's axes and the values they had when last looked at (null before the first look).
 */
public final class ScrollObservation {
    public int id;
    public FloatProvider horizontalAxis;
    public FloatProvider verticalAxis;
    public Float anchorX;
    public Float anchorY;
}
