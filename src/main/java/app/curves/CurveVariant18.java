/*
 * Rows end at halves; only the bottom splits, at quarters: 4 + 1 = 5 cells.
 */
package app.curves;

/**
 * Two rows from the bottom, of 4 and 1 cells.
 */
public class CurveVariant18 extends BaseCurveView {
    public CurveVariant18() {
        super(5);
        buildBands(true, new float[]{0, .5f, 1}, new float[]{.25f, .5f, .75f}, new float[]{});
    }
}
