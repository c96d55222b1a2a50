/*
 * Rows end at halves; the bottom splits at thirds, the top at a half: 3 + 2 = 5.
 */
package app.curves;

/**
 * Two rows from the bottom, of 3 and 2 cells.
 */
public class CurveVariant17 extends BaseCurveView {
    public CurveVariant17() {
        super(5);
        buildBands(true, new float[]{0, .5f, 1}, new float[]{.333f, .666f}, new float[]{.5f});
    }
}
