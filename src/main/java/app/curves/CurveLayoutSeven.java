/*
 * Columns end at quarters and none splits, so the four cells match super's 4.
 */
package app.curves;

/**
 * Four columns side by side, one cell each.
 */
public class CurveLayoutSeven extends BaseCurveView {
    public CurveLayoutSeven() {
        super(4);
        buildBands(false, new float[]{0, .25f, .5f, .75f, 1}, new float[]{}, new float[]{}, new float[]{}, new float[]{});
    }
}
