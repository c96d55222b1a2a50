/*
 * Columns end at halves; the right one splits at thirds: 1 + 3 = 4.
 */
package app.curves;

/**
 * Two columns from the left, of 1 and 3 cells.
 */
public class CurveVariant13 extends BaseCurveView {
    public CurveVariant13() {
        super(4);
        buildBands(false, new float[]{0, .5f, 1}, new float[]{}, new float[]{.333f, .666f});
    }
}
