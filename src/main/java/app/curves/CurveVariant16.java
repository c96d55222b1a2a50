/*
 * Rows end at halves; the bottom splits at a half, the top at thirds: 2 + 3 = 5.
 */
package app.curves;

/**
 * Two rows from the bottom, of 2 and 3 cells.
 */
public class CurveVariant16 extends BaseCurveView {
    public CurveVariant16() {
        super(5);
        buildBands(true, new float[]{0, .5f, 1}, new float[]{.5f}, new float[]{.333f, .666f});
    }
}
