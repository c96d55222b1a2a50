/*
 * Rows end at quarters; the first and third from the bottom split: 2 + 1 + 2 + 1 = 6.
 */
package app.curves;

/**
 * Four rows from the bottom, of 2, 1, 2 and 1 cells.
 */
public class CurveVariant51 extends BaseCurveView {
    public CurveVariant51() {
        super(6);
        buildBands(true, new float[]{0, .25f, .5f, .75f, 1}, new float[]{.5f}, new float[]{}, new float[]{.5f}, new float[]{});
    }
}
