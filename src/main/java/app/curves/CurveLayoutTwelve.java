/*
 * Columns end at thirds; only the middle one splits, at a half: 1 + 2 + 1 = 4.
 */
package app.curves;

/**
 * Three columns from the left, of 1, 2 and 1 cells.
 */
public class CurveLayoutTwelve extends BaseCurveView {
    public CurveLayoutTwelve() {
        super(4);
        buildBands(false, new float[]{0, .333f, .666f, 1}, new float[]{}, new float[]{.5f}, new float[]{});
    }
}
