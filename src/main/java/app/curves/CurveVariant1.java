/*
 * The only inner edge sits at a third of the width, and neither column splits.
 */
package app.curves;

/**
 * Two columns side by side, one cell each. The right is two thirds wide.
 */
public class CurveVariant1 extends BaseCurveView {
    public CurveVariant1() {
        super(2);
        buildBands(false, new float[]{0, .333f, 1}, new float[]{}, new float[]{});
    }
}
