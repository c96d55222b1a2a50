/*
 * Rows end at halves; the bottom one splits at a half: 2 + 1 = 3.
 */
package app.curves;

/**
 * Two rows from the bottom, of 2 and 1 cells.
 */
public class CurveVariant6 extends BaseCurveView {
    public CurveVariant6() {
        super(3);
        buildBands(true, new float[]{0, .5f, 1}, new float[]{.5f}, new float[]{});
    }
}
