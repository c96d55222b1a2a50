/*
 * The inner edge sits at a third of the height; the bottom row splits at a half.
 */
package app.curves;

/**
 * Two rows from the bottom, of 2 and 1 cells; the upper is two thirds high.
 */
public class CurveVariant9 extends BaseCurveView {
    public CurveVariant9() {
        super(3);
        buildBands(true, new float[]{0, .333f, 1}, new float[]{.5f}, new float[]{});
    }
}
