/*
 * Rows end at halves, each split at every fifth: 5 + 5 = 10 cells, as passed to super.
 */
package app.curves;

/**
 * Two rows from the bottom, of 5 and 5 cells.
 */
public class SimpleLookupTable extends BaseCurveView {
    public SimpleLookupTable() {
        super(10);
        buildBands(true, new float[]{0, .5f, 1}, new float[]{.2f, .4f, .6f, .8f}, new float[]{.2f, .4f, .6f, .8f});
    }
}
