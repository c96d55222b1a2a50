/*
 * Columns end at halves; the left splits at thirds, the right at a half: 3 + 2 = 5.
 */
package app.curves;

/**
 * Two columns from the left, of 3 and 2 cells.
 */
public class CurveVariant29 extends BaseCurveView {
    public CurveVariant29() {
        super(5);
        buildBands(false, new float[]{0, .5f, 1}, new float[]{.333f, .666f}, new float[]{.5f});
    }
}
