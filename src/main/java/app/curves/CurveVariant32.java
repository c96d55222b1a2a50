/*
 * Columns end at thirds; the middle and right ones split at a half: 1 + 2 + 2 = 5.
 */
package app.curves;

/**
 * Three columns from the left, of 1, 2 and 2 cells.
 */
public class CurveVariant32 extends BaseCurveView {
    public CurveVariant32() {
        super(5);
        buildBands(false, new float[]{0, .333f, .666f, 1}, new float[]{}, new float[]{.5f}, new float[]{.5f});
    }
}
