/*
 * Rows end at thirds; only the middle one splits, at a half: 1 + 2 + 1 = 4.
 */
package app.curves;

/**
 * Three rows from the bottom, of 1, 2 and 1 cells.
 */
public class CurveLayoutElevenB extends BaseCurveView {
    public CurveLayoutElevenB() {
        super(4);
        buildBands(true, new float[]{0, .333f, .666f, 1}, new float[]{}, new float[]{.5f}, new float[]{});
    }
}
