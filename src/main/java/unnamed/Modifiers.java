package unnamed;

/**
 * Modifier helpers for composables.
 */
public final class Modifiers {
    /**
     * The modifier as a node takes it. Every modifier here is already made of plain nodes, so
     * nothing needs resolving against the composer and it is returned as it is.
     */
    public static Modifier materialize(Composer composer, Modifier modifier) {
        return modifier;
    }

    /**
     * Where a selection container's magnifier centres while the handle at text `offset` is
     * dragged (x and y float bits): the drag's x kept within the offset's line, the middle of the
     * line. Unspecified without a drag or a layout, or when the drag is off the line by more than
     * half the magnifier's width (`magnifierSize`, width in the upper 32 bits; 0 for no size).
     */
    public static long handlePosition(Selector selector, long magnifierSize, int offset) {
        OffsetBox drag = selector.dragPosition;
        TextLayoutResultHolder layout = selector.layout;
        if (drag == null || layout == null) {
            return 0x7FC000007FC00000L;
        }
        int line = layout.lines.lineForOffset(offset);
        float x = Float.intBitsToFloat((int) (drag.packed >> 32));
        float left = layout.lineLeft(line);
        float right = layout.lineRight(line);
        float centerX = Clamp.clampFloat(x, Math.min(left, right), Math.max(left, right));
        if (magnifierSize != 0L && Math.abs(x - centerX) > (int) (magnifierSize >> 32) / 2) {
            return 0x7FC000007FC00000L;
        }
        float top = layout.lines.lineTop(line);
        float centerY = (layout.lines.lineBottom(line) - top) / 2.0f + top;
        return (long) Float.floatToRawIntBits(centerX) << 32 | Float.floatToRawIntBits(centerY) & 0xFFFFFFFFL;
    }
}
