/*
 * Row edges fall at thirds with no splits, giving super's count of 3.
 */
package app.curves;

/**
 * Three rows stacked, one cell each.
 */
public class CurveVariant3 extends BaseCurveView {
    public CurveVariant3() {
        super(3);
        buildBands(true, new float[]{0, .333f, .666f, 1}, new float[]{}, new float[]{}, new float[]{});
    }
}
