/*
 * Columns end at thirds, split from the left at quarters, thirds and a half: 4 + 3 + 2 = 9 cells.
 */
package app.curves;

/**
 * Three columns from the left, of 4, 3 and 2 cells.
 */
public class CurveVariant65 extends BaseCurveView {
    public CurveVariant65() {
        super(9);
        buildBands(false, new float[]{0, .333f, .666f, 1}, new float[]{.25f, .5f, .75f}, new float[]{.333f, .666f}, new float[]{.5f});
    }
}
