/*
 * Columns end at thirds; the outer two split at thirds, the middle at a half: 3 + 2 + 3 = 8 cells.
 */
package app.curves;

/**
 * Three columns from the left, of 3, 2 and 3 cells.
 */
public class CurveVariant61 extends BaseCurveView {
    public CurveVariant61() {
        super(8);
        buildBands(false, new float[]{0, .333f, .666f, 1}, new float[]{.333f, .666f}, new float[]{.5f}, new float[]{.333f, .666f});
    }
}
