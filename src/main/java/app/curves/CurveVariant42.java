/*
 * Rows end at thirds; the bottom and top ones split at a half: 2 + 1 + 2 = 5.
 */
package app.curves;

/**
 * Three rows from the bottom, of 2, 1 and 2 cells.
 */
public class CurveVariant42 extends BaseCurveView {
    public CurveVariant42() {
        super(5);
        buildBands(true, new float[]{0, .333f, .666f, 1}, new float[]{.5f}, new float[]{}, new float[]{.5f});
    }
}
