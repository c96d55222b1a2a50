/*
 * Columns end at thirds; only the left one splits, at thirds: 3 + 1 + 1 = 5.
 */
package app.curves;

/**
 * Three columns from the left, of 3, 1 and 1 cells.
 */
public class CurveVariant36 extends BaseCurveView {
    public CurveVariant36() {
        super(5);
        buildBands(false, new float[]{0, .333f, .666f, 1}, new float[]{.333f, .666f}, new float[]{}, new float[]{});
    }
}
