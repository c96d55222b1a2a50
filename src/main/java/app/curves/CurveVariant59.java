/*
 * Columns end at thirds; the left splits at a half, the middle at thirds: 2 + 3 + 1 = 6.
 */
package app.curves;

/**
 * Three columns from the left, of 2, 3 and 1 cells.
 */
public class CurveVariant59 extends BaseCurveView {
    public CurveVariant59() {
        super(6);
        buildBands(false, new float[]{0, .333f, .666f, 1}, new float[]{.5f}, new float[]{.333f, .666f}, new float[]{});
    }
}
