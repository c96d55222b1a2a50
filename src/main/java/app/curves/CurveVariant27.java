/*
 * Columns end at halves; the right one splits at quarters: 1 + 4 = 5.
 */
package app.curves;

/**
 * Two columns from the left, of 1 and 4 cells.
 */
public class CurveVariant27 extends BaseCurveView {
    public CurveVariant27() {
        super(5);
        buildBands(false, new float[]{0, .5f, 1}, new float[]{}, new float[]{.25f, .5f, .75f});
    }
}
