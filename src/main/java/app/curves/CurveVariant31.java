/*
 * Columns end at thirds; only the right one splits, at thirds: 1 + 1 + 3 = 5.
 */
package app.curves;

/**
 * Three columns from the left, of 1, 1 and 3 cells.
 */
public class CurveVariant31 extends BaseCurveView {
    public CurveVariant31() {
        super(5);
        buildBands(false, new float[]{0, .333f, .666f, 1}, new float[]{}, new float[]{}, new float[]{.333f, .666f});
    }
}
