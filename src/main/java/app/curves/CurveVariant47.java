/*
 * Rows end at halves; the bottom splits at quarters, the top at a half: 4 + 2 = 6.
 */
package app.curves;

/**
 * Two rows from the bottom, of 4 and 2 cells.
 */
public class CurveVariant47 extends BaseCurveView {
    public CurveVariant47() {
        super(6);
        buildBands(true, new float[]{0, .5f, 1}, new float[]{.25f, .5f, .75f}, new float[]{.5f});
    }
}
