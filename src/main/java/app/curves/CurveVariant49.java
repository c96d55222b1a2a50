/*
 * Rows end at thirds; the bottom splits at thirds, the middle at a half: 3 + 2 + 1 = 6.
 */
package app.curves;

/**
 * Three rows from the bottom, of 3, 2 and 1 cells.
 */
public class CurveVariant49 extends BaseCurveView {
    public CurveVariant49() {
        super(6);
        buildBands(true, new float[]{0, .333f, .666f, 1}, new float[]{.333f, .666f}, new float[]{.5f}, new float[]{});
    }
}
