/*
 * Row edges fall at quarters with no splits, giving super's count of 4.
 */
package app.curves;

/**
 * Four rows stacked, one cell each.
 */
public class CurveVariant11 extends BaseCurveView {
    public CurveVariant11() {
        super(4);
        buildBands(true, new float[]{0, .25f, .5f, .75f, 1}, new float[]{}, new float[]{}, new float[]{}, new float[]{});
    }
}
