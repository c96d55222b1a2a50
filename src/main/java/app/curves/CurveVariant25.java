/*
 * Row edges fall at fifths with no splits, giving super's count of 5.
 */
package app.curves;

/**
 * Five rows stacked, one cell each.
 */
public class CurveVariant25 extends BaseCurveView {
    public CurveVariant25() {
        super(5);
        buildBands(true, new float[]{0, .2f, .4f, .6f, .8f, 1}, new float[]{}, new float[]{}, new float[]{}, new float[]{}, new float[]{});
    }
}
