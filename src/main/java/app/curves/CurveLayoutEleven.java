/*
 * Rows end at thirds; only the top one splits, at a half: 1 + 1 + 2 = 4.
 */
package app.curves;

/**
 * Three rows from the bottom, of 1, 1 and 2 cells.
 */
public class CurveLayoutEleven extends BaseCurveView {
    public CurveLayoutEleven() {
        super(4);
        buildBands(true, new float[]{0, .333f, .666f, 1}, new float[]{}, new float[]{}, new float[]{.5f});
    }
}
