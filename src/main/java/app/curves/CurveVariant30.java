/*
 * Columns end at halves; only the left splits, at quarters: 4 + 1 = 5 cells.
 */
package app.curves;

/**
 * Two columns from the left, of 4 and 1 cells.
 */
public class CurveVariant30 extends BaseCurveView {
    public CurveVariant30() {
        super(5);
        buildBands(false, new float[]{0, .5f, 1}, new float[]{.25f, .5f, .75f}, new float[]{});
    }
}
