/*
 * Columns end at thirds; the left and middle ones split at a half: 2 + 2 + 1 = 5.
 */
package app.curves;

/**
 * Three columns from the left, of 2, 2 and 1 cells.
 */
public class CurveVariant35 extends BaseCurveView {
    public CurveVariant35() {
        super(5);
        buildBands(false, new float[]{0, .333f, .666f, 1}, new float[]{.5f}, new float[]{.5f}, new float[]{});
    }
}
