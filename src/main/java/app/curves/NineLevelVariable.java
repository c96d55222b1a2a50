package app.curves;

/**
 * Nodes built with vertical=true are horizontal dividers whose value is a y position. Nodes built
 * with vertical=false are x positions. Both rows share the outer left and right dividers, xLeft
 * and xRight.
 */
public class NineLevelVariable extends BaseCurveView /* two rows of five and four cells */
{
    public NineLevelVariable() {
        super(9);
        // Sized for exactly the twelve nodes passed to addNodes below.
        points = new MembershipNode[12];
        MembershipNode yBottom, ySplit, yTop, xLeft, x0B, x0T, x0R;

        // yBottom, ySplit and yTop are the bottom edge, the row split at y .5, and the top edge.
        yBottom = new MembershipNode(0, true);
        ySplit = new MembershipNode(.5f, true);
        yTop = new MembershipNode(1, true);

        // The lower row's x dividers sit at 0, .2, .4, .6, .8 and 1, giving five cells .2 wide.
        // The upper row's sit at 0, .25, .5, .75 and 1, giving four cells .25 wide.
        xLeft = new MembershipNode(0, false);
        x0B = new MembershipNode(.2f, false);
        x0T = new MembershipNode(.25f, false);

        x0R = new MembershipNode(.4f, false);

        MembershipNode x0M, x1MB, x1M, x0C, xRight;
        x0M = new MembershipNode(.5f, false);
        x1MB = new MembershipNode(.6f, false);
        x1M = new MembershipNode(.75f, false);

        x0C = new MembershipNode(.8f, false);
        xRight = new MembershipNode(1, false);

        setLowerRange(yBottom, xLeft, xRight);
        setUpperNeighbors(yBottom, new MembershipNode[]{ySplit});
        setLowerRange(ySplit, xLeft, xRight);
        setUpperNeighbors(ySplit, new MembershipNode[]{yTop});
        setLowerNeighbors(ySplit, new MembershipNode[]{yBottom});
        setLowerRange(yTop, xLeft, xRight);
        setLowerNeighbors(yTop, new MembershipNode[]{ySplit});

        setLowerRange(xLeft, yBottom, yTop);
        setUpperRange(xLeft, x0B, x0T);

        // lower row
        setLowerRange(x0B, yBottom, ySplit);
        setUpperNeighbors(x0B, new MembershipNode[]{x0R});
        setLowerNeighbors(x0B, new MembershipNode[]{xLeft});
        setLowerRange(x0R, yBottom, ySplit);
        setUpperNeighbors(x0R, new MembershipNode[]{x1MB});
        setLowerNeighbors(x0R, new MembershipNode[]{x0B});
        setLowerRange(x1MB, yBottom, ySplit);
        setUpperNeighbors(x1MB, new MembershipNode[]{x0C});
        setLowerNeighbors(x1MB, new MembershipNode[]{x0R});
        setLowerRange(x0C, yBottom, ySplit);
        setUpperNeighbors(x0C, new MembershipNode[]{xRight});
        setLowerNeighbors(x0C, new MembershipNode[]{x1MB});

        // upper row
        setLowerRange(x0T, ySplit, yTop);
        setUpperNeighbors(x0T, new MembershipNode[]{x0M});
        setLowerNeighbors(x0T, new MembershipNode[]{xLeft});
        setLowerRange(x0M, ySplit, yTop);
        setUpperNeighbors(x0M, new MembershipNode[]{x1M});
        setLowerNeighbors(x0M, new MembershipNode[]{x0T});
        setLowerRange(x1M, ySplit, yTop);
        setUpperNeighbors(x1M, new MembershipNode[]{xRight});
        setLowerNeighbors(x1M, new MembershipNode[]{x0M});

        setLowerRange(xRight, yBottom, yTop);
        // xRight closes both rows, so it follows the last divider of each row.
        setLowerNeighbors(xRight, new MembershipNode[]{x1M, x0C});

        addNodes(points, yBottom, ySplit, yTop, xLeft, x0B, x0T, x0R, x0M, x1MB, x1M, x0C, xRight);
        // Cells 0-4 are the lower row from left to right, and cells 5-8 are the upper row.
        cells[0] = new NodeQuad(xLeft, yBottom, x0B, ySplit);
        cells[1] = new NodeQuad(x0B, yBottom, x0R, ySplit);
        cells[2] = new NodeQuad(x0R, yBottom, x1MB, ySplit);
        cells[3] = new NodeQuad(x1MB, yBottom, x0C, ySplit);
        cells[4] = new NodeQuad(x0C, yBottom, xRight, ySplit);
        cells[5] = new NodeQuad(xLeft, ySplit, x0T, yTop);
        cells[6] = new NodeQuad(x0T, ySplit, x0M, yTop);
        cells[7] = new NodeQuad(x0M, ySplit, x1M, yTop);
        cells[8] = new NodeQuad(x1M, ySplit, xRight, yTop);
    }
}
