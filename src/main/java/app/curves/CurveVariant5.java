/*
 * Columns end at halves; the left one splits at a half: 2 + 1 = 3.
 */
package app.curves;

/**
 * Two columns from the left, of 2 and 1 cells.
 */
public class CurveVariant5 extends BaseCurveView {
    public CurveVariant5() {
        super(3);
        buildBands(false, new float[]{0, .5f, 1}, new float[]{.5f}, new float[]{});
    }
}
