/*
 * Rows end at halves, each split at thirds: 3 + 3 = 6 cells, as passed to super.
 */
package app.curves;

/**
 * Two rows from the bottom, of 3 and 3 cells.
 */
public class CurveVariant44 extends BaseCurveView {
    public CurveVariant44() {
        super(6);
        buildBands(true, new float[]{0, .5f, 1}, new float[]{.333f, .666f}, new float[]{.333f, .666f});
    }
}
