/*
 * Rows end at quarters; only the bottom one splits, at a half: 2 + 1 + 1 + 1 = 5.
 */
package app.curves;

/**
 * Four rows from the bottom, of 2, 1, 1 and 1 cells.
 */
public class CurveVariant24 extends BaseCurveView {
    public CurveVariant24() {
        super(5);
        buildBands(true, new float[]{0, .25f, .5f, .75f, 1}, new float[]{.5f}, new float[]{}, new float[]{}, new float[]{});
    }
}
