/*
 * Rows end at thirds; only the top one splits, at thirds: 1 + 1 + 3 = 5.
 */
package app.curves;

/**
 * Three rows from the bottom, of 1, 1 and 3 cells.
 */
public class CurveVariant19 extends BaseCurveView {
    public CurveVariant19() {
        super(5);
        buildBands(true, new float[]{0, .333f, .666f, 1}, new float[]{}, new float[]{}, new float[]{.333f, .666f});
    }
}
