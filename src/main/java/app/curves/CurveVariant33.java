/*
 * Columns end at thirds; only the middle one splits, at thirds: 1 + 3 + 1 = 5.
 */
package app.curves;

/**
 * Three columns from the left, of 1, 3 and 1 cells.
 */
public class CurveVariant33 extends BaseCurveView {
    public CurveVariant33() {
        super(5);
        buildBands(false, new float[]{0, .333f, .666f, 1}, new float[]{}, new float[]{.333f, .666f}, new float[]{});
    }
}
