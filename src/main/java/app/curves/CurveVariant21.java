/*
 * Rows end at quarters; only the top one splits, at a half: 1 + 1 + 1 + 2 = 5.
 */
package app.curves;

/**
 * Four rows from the bottom, of 1, 1, 1 and 2 cells.
 */
public class CurveVariant21 extends BaseCurveView {
    public CurveVariant21() {
        super(5);
        buildBands(true, new float[]{0, .25f, .5f, .75f, 1}, new float[]{}, new float[]{}, new float[]{}, new float[]{.5f});
    }
}
