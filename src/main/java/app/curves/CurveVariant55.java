/*
 * Columns end at thirds; the left splits at thirds, the middle at a half: 3 + 2 + 1 = 6.
 */
package app.curves;

/**
 * Three columns from the left, of 3, 2 and 1 cells.
 */
public class CurveVariant55 extends BaseCurveView {
    public CurveVariant55() {
        super(6);
        buildBands(false, new float[]{0, .333f, .666f, 1}, new float[]{.333f, .666f}, new float[]{.5f}, new float[]{});
    }
}
