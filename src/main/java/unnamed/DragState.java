package unnamed;

/**
 * A scrolled node's axes and the values they had when last looked at (null before the first look).
 */
public final class DragState {
    public int id;
    public FloatProvider startX;
    public FloatProvider startY;
    public Float anchorX;
    public Float anchorY;
}
