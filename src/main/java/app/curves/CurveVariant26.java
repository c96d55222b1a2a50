/*
 * A single band from 0 to 1, split at every fifth.
 */
package app.curves;

/**
 * One row of 5 cells, side by side.
 */
public class CurveVariant26 extends BaseCurveView {
    public CurveVariant26() {
        super(5);
        buildBands(true, new float[]{0, 1}, new float[]{.2f, .4f, .6f, .8f});
    }
}
