/*
 * Columns end at halves; the left splits at a half, the right at quarters: 2 + 4 = 6.
 */
package app.curves;

/**
 * Two columns from the left, of 2 and 4 cells.
 */
public class CurveVariant52 extends BaseCurveView {
    public CurveVariant52() {
        super(6);
        buildBands(false, new float[]{0, .5f, 1}, new float[]{.5f}, new float[]{.25f, .5f, .75f});
    }
}
