/*
 * Rows end at halves; the top one splits at thirds: 1 + 3 = 4 cells.
 */
package app.curves;

/**
 * Two rows from the bottom, of 1 and 3 cells.
 */
public class CurveVariant12 extends BaseCurveView {
    public CurveVariant12() {
        super(4);
        buildBands(true, new float[]{0, .5f, 1}, new float[]{}, new float[]{.333f, .666f});
    }
}
