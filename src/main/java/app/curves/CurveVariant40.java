/*
 * Rows end at thirds; the middle and top ones split at a half: 1 + 2 + 2 = 5.
 */
package app.curves;

/**
 * Three rows from the bottom, of 1, 2 and 2 cells.
 */
public class CurveVariant40 extends BaseCurveView {
    public CurveVariant40() {
        super(5);
        buildBands(true, new float[]{0, .333f, .666f, 1}, new float[]{}, new float[]{.5f}, new float[]{.5f});
    }
}
