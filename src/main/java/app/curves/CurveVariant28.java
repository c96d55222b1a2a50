/*
 * Columns end at halves; the left splits at a half, the right at thirds: 2 + 3 = 5.
 */
package app.curves;

/**
 * Two columns from the left, of 2 and 3 cells.
 */
public class CurveVariant28 extends BaseCurveView {
    public CurveVariant28() {
        super(5);
        buildBands(false, new float[]{0, .5f, 1}, new float[]{.5f}, new float[]{.333f, .666f});
    }
}
