/*
 * Rows end at thirds; only the middle one splits, at thirds: 1 + 3 + 1 = 5.
 */
package app.curves;

/**
 * Three rows from the bottom, of 1, 3 and 1 cells.
 */
public class CurveVariant41 extends BaseCurveView {
    public CurveVariant41() {
        super(5);
        buildBands(true, new float[]{0, .333f, .666f, 1}, new float[]{}, new float[]{.333f, .666f}, new float[]{});
    }
}
