/*
 * Columns end at halves; the right one splits at a half: 1 + 2 = 3.
 */
package app.curves;

/**
 * Two columns from the left, of 1 and 2 cells.
 */
public class CurveVariant4 extends BaseCurveView {
    public CurveVariant4() {
        super(3);
        buildBands(false, new float[]{0, .5f, 1}, new float[]{}, new float[]{.5f});
    }
}
