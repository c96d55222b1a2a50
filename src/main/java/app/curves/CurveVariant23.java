/*
 * Rows end at quarters; only the second from the bottom splits: 1 + 2 + 1 + 1 = 5.
 */
package app.curves;

/**
 * Four rows from the bottom, of 1, 2, 1 and 1 cells.
 */
public class CurveVariant23 extends BaseCurveView {
    public CurveVariant23() {
        super(5);
        buildBands(true, new float[]{0, .25f, .5f, .75f, 1}, new float[]{}, new float[]{.5f}, new float[]{}, new float[]{});
    }
}
