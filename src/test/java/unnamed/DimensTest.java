/*
 * Checks that each Dimens size holds its dp value, that toPx multiplies by density (16 × 2 = 32),
 * and that defaultShape gives eight zero corner radii at any size.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DimensTest {
    @Test
    public void sizesAreTheirDpValues() {
        Dp[] sizes = {Dimens.size4, Dimens.size8, Dimens.size12, Dimens.size16, Dimens.size20, Dimens.size28, Dimens.size32, Dimens.size48};
        float[] values = {4, 8, 12, 16, 20, 28, 32, 48};
        for (int i = 0; i < sizes.length; ++i) {
            assertEquals(values[i], sizes[i].value, 0.0f);
        }
        assertEquals(32.0f, Dimens.size16.toPx(2.0f), 0.0f);
    }

    @Test
    public void defaultShapeHasSquareCorners() {
        assertArrayEquals(new float[8], Dimens.defaultShape.radii(3.0f), 0.0f);
    }
}
