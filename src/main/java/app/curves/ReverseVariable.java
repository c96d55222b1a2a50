package app.curves;

public class ReverseVariable extends BaseCurveView // 2 high, 1 wide
{
    /**
     * Two stacked cells, split at y .5 by ySplit, which spans the full width. Each cell has its own
     * side edges, so one can move without the other. By default xLeftB and xRightB bound the lower
     * cell at x 0 and 1, and xLeftT and xRightT bound the upper cell the same way.
     */
    public ReverseVariable() {
        super(2);
        points = new MembershipNode[7];
        MembershipNode yBottom, ySplit, yTop, xLeftB, xLeftT, xRightB, xRightT;

        yBottom = new MembershipNode(0, true);
        ySplit = new MembershipNode(.5f, true);
        yTop = new MembershipNode(1, true);

        xLeftB = new MembershipNode(0, false);
        xLeftT = new MembershipNode(0, false);
        xRightB = new MembershipNode(1, false);
        xRightT = new MembershipNode(1, false);

        setLowerRange(yBottom, xLeftB, xRightB);
        setUpperNeighbors(yBottom, new MembershipNode[]{ySplit});
        setLowerRange(ySplit, xMin, xMax);
        setLowerNeighbors(ySplit, new MembershipNode[]{yBottom});
        setUpperNeighbors(ySplit, new MembershipNode[]{yTop});
        setLowerRange(yTop, xLeftT, xRightT);
        setLowerNeighbors(yTop, new MembershipNode[]{ySplit});

        setLowerRange(xLeftB, yBottom, ySplit);
        setUpperNeighbors(xLeftB, new MembershipNode[]{xRightB});
        setLowerRange(xLeftT, ySplit, yTop);
        setUpperNeighbors(xLeftT, new MembershipNode[]{xRightT});

        setLowerRange(xRightB, yBottom, ySplit);
        setLowerNeighbors(xRightB, new MembershipNode[]{xLeftB});
        setLowerRange(xRightT, ySplit, yTop);
        setLowerNeighbors(xRightT, new MembershipNode[]{xLeftT});

        addNodes(points, xLeftB, xLeftT, xRightB, xRightT, yBottom, ySplit, yTop);
        cells[0] = new NodeQuad(xLeftB, yBottom, xRightB, ySplit);
        cells[1] = new NodeQuad(xLeftT, ySplit, xRightT, yTop);
    }
}
