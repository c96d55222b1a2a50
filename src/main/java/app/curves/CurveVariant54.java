/*
 * Columns end at thirds; the middle splits at a half, the right at thirds: 1 + 2 + 3 = 6.
 */
package app.curves;

/**
 * Three columns from the left, of 1, 2 and 3 cells.
 */
public class CurveVariant54 extends BaseCurveView {
    public CurveVariant54() {
        super(6);
        buildBands(false, new float[]{0, .333f, .666f, 1}, new float[]{}, new float[]{.5f}, new float[]{.333f, .666f});
    }
}
