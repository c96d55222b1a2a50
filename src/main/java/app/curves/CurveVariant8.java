/*
 * The inner edge sits at two thirds of the width; the right column splits at a half.
 */
package app.curves;

/**
 * Two columns from the left, of 1 and 2 cells; the left is two thirds wide.
 */
public class CurveVariant8 extends BaseCurveView {
    public CurveVariant8() {
        super(3);
        buildBands(false, new float[]{0, .666f, 1}, new float[]{}, new float[]{.5f});
    }
}
