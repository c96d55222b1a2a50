/*
 * Rows end at halves; the top one splits at quarters: 1 + 4 = 5 cells.
 */
package app.curves;

/**
 * Two rows from the bottom, of 1 and 4 cells.
 */
public class CurveVariant15 extends BaseCurveView {
    public CurveVariant15() {
        super(5);
        buildBands(true, new float[]{0, .5f, 1}, new float[]{}, new float[]{.25f, .5f, .75f});
    }
}
