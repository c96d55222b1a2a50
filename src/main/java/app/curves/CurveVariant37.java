/*
 * Columns end at quarters; only the rightmost splits, at a half: 1 + 1 + 1 + 2 = 5.
 */
package app.curves;

/**
 * Four columns from the left, of 1, 1, 1 and 2 cells.
 */
public class CurveVariant37 extends BaseCurveView {
    public CurveVariant37() {
        super(5);
        buildBands(false, new float[]{0, .25f, .5f, .75f, 1}, new float[]{}, new float[]{}, new float[]{}, new float[]{.5f});
    }
}
