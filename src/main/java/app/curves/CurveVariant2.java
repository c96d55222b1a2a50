/*
 * Columns end at thirds with no splits, giving super's count of 3.
 */
package app.curves;

/**
 * Three columns side by side, one cell each.
 */
public class CurveVariant2 extends BaseCurveView {
    public CurveVariant2() {
        super(3);
        buildBands(false, new float[]{0, .333f, .666f, 1}, new float[]{}, new float[]{}, new float[]{});
    }
}
