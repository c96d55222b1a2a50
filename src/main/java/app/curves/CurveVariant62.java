/*
 * Rows end at thirds, and every row splits at thirds: 3 + 3 + 3 = 9 cells, matching super.
 */
package app.curves;

/**
 * Three rows from the bottom, of 3, 3 and 3 cells.
 */
public class CurveVariant62 extends BaseCurveView {
    public CurveVariant62() {
        super(9);
        buildBands(true, new float[]{0, .333f, .666f, 1}, new float[]{.333f, .666f}, new float[]{.333f, .666f}, new float[]{.333f, .666f});
    }
}
