/*
 * Columns end at halves; the left one splits at thirds: 3 + 1 = 4.
 */
package app.curves;

/**
 * Two columns from the left, of 3 and 1 cells.
 */
public class CurveVariant14 extends BaseCurveView {
    public CurveVariant14() {
        super(4);
        buildBands(false, new float[]{0, .5f, 1}, new float[]{.333f, .666f}, new float[]{});
    }
}
