/*
 * Columns end at thirds; the outer two split at a half: 2 + 1 + 2 = 5.
 */
package app.curves;

/**
 * Three columns from the left, of 2, 1 and 2 cells.
 */
public class CurveVariant34 extends BaseCurveView {
    public CurveVariant34() {
        super(5);
        buildBands(false, new float[]{0, .333f, .666f, 1}, new float[]{.5f}, new float[]{}, new float[]{.5f});
    }
}
