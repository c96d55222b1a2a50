/*
 * Columns end at halves; the left splits at quarters, the right at a half: 4 + 2 = 6.
 */
package app.curves;

/**
 * Two columns from the left, of 4 and 2 cells.
 */
public class CurveVariant53 extends BaseCurveView {
    public CurveVariant53() {
        super(6);
        buildBands(false, new float[]{0, .5f, 1}, new float[]{.25f, .5f, .75f}, new float[]{.5f});
    }
}
