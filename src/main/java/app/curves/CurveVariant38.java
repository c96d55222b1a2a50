/*
 * Columns end at quarters; only the third from the left splits: 1 + 1 + 2 + 1 = 5.
 */
package app.curves;

/**
 * Four columns from the left, of 1, 1, 2 and 1 cells.
 */
public class CurveVariant38 extends BaseCurveView {
    public CurveVariant38() {
        super(5);
        buildBands(false, new float[]{0, .25f, .5f, .75f, 1}, new float[]{}, new float[]{}, new float[]{.5f}, new float[]{});
    }
}
