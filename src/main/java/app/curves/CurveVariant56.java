/*
 * Columns end at thirds; only the middle splits, at quarters: 1 + 4 + 1 = 6 cells.
 */
package app.curves;

/**
 * Three columns from the left, of 1, 4 and 1 cells.
 */
public class CurveVariant56 extends BaseCurveView {
    public CurveVariant56() {
        super(6);
        buildBands(false, new float[]{0, .333f, .666f, 1}, new float[]{}, new float[]{.25f, .5f, .75f}, new float[]{});
    }
}
