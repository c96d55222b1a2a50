/*
 * Rows end at thirds; the bottom and middle ones split at a half: 2 + 2 + 1 = 5.
 */
package app.curves;

/**
 * Three rows from the bottom, of 2, 2 and 1 cells.
 */
public class CurveVariant43 extends BaseCurveView {
    public CurveVariant43() {
        super(5);
        buildBands(true, new float[]{0, .333f, .666f, 1}, new float[]{.5f}, new float[]{.5f}, new float[]{});
    }
}
