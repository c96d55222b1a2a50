/*
 * Rows end at halves, each split at its midpoint: 2 + 2 = 4 cells.
 */
package app.curves;

/**
 * Two rows from the bottom, of 2 and 2 cells.
 */
public class CurveVariant10 extends BaseCurveView {
    public CurveVariant10() {
        super(4);
        buildBands(true, new float[]{0, .5f, 1}, new float[]{.5f}, new float[]{.5f});
    }
}
