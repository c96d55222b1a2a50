/*
 * Rows end at thirds, split going up at a half, thirds and quarters: 2 + 3 + 4 = 9 cells.
 */
package app.curves;

/**
 * Three rows from the bottom, of 2, 3 and 4 cells.
 */
public class CurveVariant64 extends BaseCurveView {
    public CurveVariant64() {
        super(9);
        buildBands(true, new float[]{0, .333f, .666f, 1}, new float[]{.5f}, new float[]{.333f, .666f}, new float[]{.25f, .5f, .75f});
    }
}
