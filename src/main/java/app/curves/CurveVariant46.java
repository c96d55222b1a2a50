/*
 * Rows end at halves; the bottom splits at a half, the top at quarters: 2 + 4 = 6.
 */
package app.curves;

/**
 * Two rows from the bottom, of 2 and 4 cells.
 */
public class CurveVariant46 extends BaseCurveView {
    public CurveVariant46() {
        super(6);
        buildBands(true, new float[]{0, .5f, 1}, new float[]{.5f}, new float[]{.25f, .5f, .75f});
    }
}
