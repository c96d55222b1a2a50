package app.curves;

public class ShiftedVariable extends BaseCurveView // 2 high, 1 wide
{
    /**
     * Two stacked cells, split at y .3 by ySplit. The lower cell spans x .7 to 1 between xLeftB
     * and xRightB. The upper cell spans x 0 to .7 between xLeftT and xRightT. Each keeps its own
     * side edges.
     */
    public ShiftedVariable() {
        super(2);
        points = new MembershipNode[7];
        MembershipNode yBottom, ySplit, yTop, xLeftB, xLeftT, xRightB, xRightT;

        yBottom = new MembershipNode(0, true);
        ySplit = new MembershipNode(.3f, true);
        yTop = new MembershipNode(1, true);

        xLeftB = new MembershipNode(.7f, false);
        xLeftT = new MembershipNode(0, false);
        xRightB = new MembershipNode(1, false);
        xRightT = new MembershipNode(.7f, false);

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
