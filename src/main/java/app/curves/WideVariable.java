package app.curves;

public class WideVariable extends BaseCurveView /* 1 high, 2 wide */
{
    /**
     * Two cells side by side, split at x .5 by y0R. Their heights overlap: xMaxL makes the left
     * cell span y 0 to .8, and x1L makes the right cell span y .2 to 1.
     */
    public WideVariable() {
        super(2);
        points = new MembershipNode[7];
        MembershipNode x0L, x1L, xMaxL, x0R;
        MembershipNode y0L, y0R, y1R;

        x0L = new MembershipNode(0, true);
        x1L = new MembershipNode(.2f, true);
        xMaxL = new MembershipNode(.8f, true);
        x0R = new MembershipNode(1, true);

        y0L = new MembershipNode(0, false);
        y0R = new MembershipNode(.5f, false);
        y1R = new MembershipNode(1, false);

        setLowerRange(x0L, y0L, y0R);
        setUpperNeighbors(x0L, new MembershipNode[]{xMaxL});
        setLowerRange(x1L, y0R, y1R);
        setUpperNeighbors(x1L, new MembershipNode[]{x0R});
        setLowerRange(xMaxL, y0L, y0R);
        setLowerNeighbors(xMaxL, new MembershipNode[]{x0L});
        setLowerRange(x0R, y0R, y1R);
        setLowerNeighbors(x0R, new MembershipNode[]{x1L});

        setLowerRange(y0L, x0L, xMaxL);
        setUpperNeighbors(y0L, new MembershipNode[]{y0R});
        setLowerRange(y0R, xMin, xMax);
        setLowerNeighbors(y0R, new MembershipNode[]{y0L});
        setUpperNeighbors(y0R, new MembershipNode[]{y1R});
        setLowerRange(y1R, x1L, x0R);
        setLowerNeighbors(y1R, new MembershipNode[]{y0R});

        addNodes(points, y0L, y0R, y1R, x0L, x1L, xMaxL, x0R);
        cells[0] = new NodeQuad(y0L, x0L, y0R, xMaxL);
        cells[1] = new NodeQuad(y0R, x1L, y1R, x0R);
    }
}
