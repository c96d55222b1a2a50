/*
 * Rows end at thirds; the outer two split at thirds, the middle at a half: 3 + 2 + 3 = 8.
 */
package app.curves;

/**
 * Three rows from the bottom, of 3, 2 and 3 cells.
 */
public class CurveVariant60 extends BaseCurveView {
    public CurveVariant60() {
        super(8);
        buildBands(true, new float[]{0, .333f, .666f, 1}, new float[]{.333f, .666f}, new float[]{.5f}, new float[]{.333f, .666f});
    }
}
