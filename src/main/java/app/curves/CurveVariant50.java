/*
 * Rows end at thirds; only the middle splits, at quarters: 1 + 4 + 1 = 6 cells.
 */
package app.curves;

/**
 * Three rows from the bottom, of 1, 4 and 1 cells.
 */
public class CurveVariant50 extends BaseCurveView {
    public CurveVariant50() {
        super(6);
        buildBands(true, new float[]{0, .333f, .666f, 1}, new float[]{}, new float[]{.25f, .5f, .75f}, new float[]{});
    }
}
