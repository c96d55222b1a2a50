package app.curves;

public class ShiftedVariable extends BaseCurveView // 2 high, 1 wide
{
    /**
     * Two stacked cells, split at y .3 by yMax. The lower cell spans x .7 to 1 between y0R and
     * xRight. The upper cell spans x 0 to .7 between y1R and y1. Each keeps its own side edges.
     */
    public ShiftedVariable() {
        super(2);
        points = new MembershipNode[7];
        MembershipNode y0, yMax, yTop, y0R, y1R, xRight, y1;

        y0 = new MembershipNode(0, true);
        yMax = new MembershipNode(.3f, true);
        yTop = new MembershipNode(1, true);

        y0R = new MembershipNode(.7f, false);
        y1R = new MembershipNode(0, false);
        xRight = new MembershipNode(1, false);
        y1 = new MembershipNode(.7f, false);

        setLowerRange(y0, y0R, xRight);
        setUpperNeighbors(y0, new MembershipNode[]{yMax});
        setLowerRange(yMax, xMin, xMax);
        setLowerNeighbors(yMax, new MembershipNode[]{y0});
        setUpperNeighbors(yMax, new MembershipNode[]{yTop});
        setLowerRange(yTop, y1R, y1);
        setLowerNeighbors(yTop, new MembershipNode[]{yMax});

        setLowerRange(y0R, y0, yMax);
        setUpperNeighbors(y0R, new MembershipNode[]{xRight});
        setLowerRange(y1R, yMax, yTop);
        setUpperNeighbors(y1R, new MembershipNode[]{y1});

        setLowerRange(xRight, y0, yMax);
        setLowerNeighbors(xRight, new MembershipNode[]{y0R});
        setLowerRange(y1, yMax, yTop);
        setLowerNeighbors(y1, new MembershipNode[]{y1R});

        addNodes(points, y0R, y1R, xRight, y1, y0, yMax, yTop);
        cells[0] = new NodeQuad(y0R, y0, xRight, yMax);
        cells[1] = new NodeQuad(y1R, yMax, y1, yTop);
    }
}
