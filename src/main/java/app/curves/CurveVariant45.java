/*
 * Rows end at thirds, each split at its midpoint: 2 + 2 + 2 = 6 cells.
 */
package app.curves;

/**
 * Three rows from the bottom, of 2, 2 and 2 cells.
 */
public class CurveVariant45 extends BaseCurveView {
    public CurveVariant45() {
        super(6);
        buildBands(true, new float[]{0, .333f, .666f, 1}, new float[]{.5f}, new float[]{.5f}, new float[]{.5f});
    }
}
