/*
 * Columns end at quarters; the first and third from the left split: 2 + 1 + 2 + 1 = 6.
 */
package app.curves;

/**
 * Four columns from the left, of 2, 1, 2 and 1 cells.
 */
public class CurveVariant57 extends BaseCurveView {
    public CurveVariant57() {
        super(6);
        buildBands(false, new float[]{0, .25f, .5f, .75f, 1}, new float[]{.5f}, new float[]{}, new float[]{.5f}, new float[]{});
    }
}
