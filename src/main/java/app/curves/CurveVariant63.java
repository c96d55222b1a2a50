/*
 * Columns end at halves; the left splits at fifths, the right at quarters: 5 + 4 = 9.
 */
package app.curves;

/**
 * Two columns from the left, of 5 and 4 cells.
 */
public class CurveVariant63 extends BaseCurveView {
    public CurveVariant63() {
        super(9);
        buildBands(false, new float[]{0, .5f, 1}, new float[]{.2f, .4f, .6f, .8f}, new float[]{.25f, .5f, .75f});
    }
}
