/*
 * Rows end at thirds; the middle splits at a half, the top at thirds: 1 + 2 + 3 = 6.
 */
package app.curves;

/**
 * Three rows from the bottom, of 1, 2 and 3 cells.
 */
public class CurveVariant48 extends BaseCurveView {
    public CurveVariant48() {
        super(6);
        buildBands(true, new float[]{0, .333f, .666f, 1}, new float[]{}, new float[]{.5f}, new float[]{.333f, .666f});
    }
}
