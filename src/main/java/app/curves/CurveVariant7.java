/*
 * Rows end at halves; the top one splits at a half: 1 + 2 = 3.
 */
package app.curves;

/**
 * Two rows from the bottom, of 1 and 2 cells.
 */
public class CurveVariant7 extends BaseCurveView {
    public CurveVariant7() {
        super(3);
        buildBands(true, new float[]{0, .5f, 1}, new float[]{}, new float[]{.5f});
    }
}
