/*
 * Columns end at thirds; the left splits at thirds, the right at a half: 3 + 1 + 2 = 6.
 */
package app.curves;

/**
 * Three columns from the left, of 3, 1 and 2 cells.
 */
public class CurveVariant58 extends BaseCurveView {
    public CurveVariant58() {
        super(6);
        buildBands(false, new float[]{0, .333f, .666f, 1}, new float[]{.333f, .666f}, new float[]{}, new float[]{.5f});
    }
}
