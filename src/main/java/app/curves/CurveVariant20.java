/*
 * Rows end at thirds; only the bottom one splits, at thirds: 3 + 1 + 1 = 5.
 */
package app.curves;

/**
 * Three rows from the bottom, of 3, 1 and 1 cells.
 */
public class CurveVariant20 extends BaseCurveView {
    public CurveVariant20() {
        super(5);
        buildBands(true, new float[]{0, .333f, .666f, 1}, new float[]{.333f, .666f}, new float[]{}, new float[]{});
    }
}
