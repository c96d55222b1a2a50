package app.curves;

/**
 * Nodes built with vertical=true are horizontal dividers whose value is a y position. Nodes built
 * with vertical=false are x positions. Both rows share the outer left and right dividers, yMinB
 * and y1C.
 */
public class NineLevelVariable extends BaseCurveView /* two rows of five and four cells */
{
    public NineLevelVariable() {
        super(9);
        // Sized for exactly the twelve nodes passed to addNodes below.
        points = new MembershipNode[12];
        MembershipNode x0L, x1L, x1, yMinB, y0B, y1B, x0R;

        // x0L, x1L and x1 are the bottom edge, the row split at y .5, and the top edge.
        x0L = new MembershipNode(0, true);
        x1L = new MembershipNode(.5f, true);
        x1 = new MembershipNode(1, true);

        // The lower row's x dividers sit at 0, .2, .4, .6, .8 and 1, giving five cells .2 wide.
        // The upper row's sit at 0, .25, .5, .75 and 1, giving four cells .25 wide.
        yMinB = new MembershipNode(0, false);
        y0B = new MembershipNode(.2f, false);
        y1B = new MembershipNode(.25f, false);

        x0R = new MembershipNode(.4f, false);

        MembershipNode x0M, x1MB, x1M, x0C, y1C;
        x0M = new MembershipNode(.5f, false);
        x1MB = new MembershipNode(.6f, false);
        x1M = new MembershipNode(.75f, false);

        x0C = new MembershipNode(.8f, false);
        y1C = new MembershipNode(1, false);

        setLowerRange(x0L, yMinB, y1C);
        setUpperNeighbors(x0L, new MembershipNode[]{x1L});
        setLowerRange(x1L, yMinB, y1C);
        setUpperNeighbors(x1L, new MembershipNode[]{x1});
        setLowerNeighbors(x1L, new MembershipNode[]{x0L});
        setLowerRange(x1, yMinB, y1C);
        setLowerNeighbors(x1, new MembershipNode[]{x1L});

        setLowerRange(yMinB, x0L, x1);
        setUpperRange(yMinB, y0B, y1B);

        // lower row
        setLowerRange(y0B, x0L, x1L);
        setUpperNeighbors(y0B, new MembershipNode[]{x0R});
        setLowerNeighbors(y0B, new MembershipNode[]{yMinB});
        setLowerRange(x0R, x0L, x1L);
        setUpperNeighbors(x0R, new MembershipNode[]{x1MB});
        setLowerNeighbors(x0R, new MembershipNode[]{y0B});
        setLowerRange(x1MB, x0L, x1L);
        setUpperNeighbors(x1MB, new MembershipNode[]{x0C});
        setLowerNeighbors(x1MB, new MembershipNode[]{x0R});
        setLowerRange(x0C, x0L, x1L);
        setUpperNeighbors(x0C, new MembershipNode[]{y1C});
        setLowerNeighbors(x0C, new MembershipNode[]{x1MB});

        // upper row
        setLowerRange(y1B, x1L, x1);
        setUpperNeighbors(y1B, new MembershipNode[]{x0M});
        setLowerNeighbors(y1B, new MembershipNode[]{yMinB});
        setLowerRange(x0M, x1L, x1);
        setUpperNeighbors(x0M, new MembershipNode[]{x1M});
        setLowerNeighbors(x0M, new MembershipNode[]{y1B});
        setLowerRange(x1M, x1L, x1);
        setUpperNeighbors(x1M, new MembershipNode[]{y1C});
        setLowerNeighbors(x1M, new MembershipNode[]{x0M});

        setLowerRange(y1C, x0L, x1);
        // y1C closes both rows, so it follows the last divider of each row.
        setLowerNeighbors(y1C, new MembershipNode[]{x1M, x0C});

        addNodes(points, x0L, x1L, x1, yMinB, y0B, y1B, x0R, x0M, x1MB, x1M, x0C, y1C);
        // Cells 0-4 are the lower row from left to right, and cells 5-8 are the upper row.
        cells[0] = new NodeQuad(yMinB, x0L, y0B, x1L);
        cells[1] = new NodeQuad(y0B, x0L, x0R, x1L);
        cells[2] = new NodeQuad(x0R, x0L, x1MB, x1L);
        cells[3] = new NodeQuad(x1MB, x0L, x0C, x1L);
        cells[4] = new NodeQuad(x0C, x0L, y1C, x1L);
        cells[5] = new NodeQuad(yMinB, x1L, y1B, x1);
        cells[6] = new NodeQuad(y1B, x1L, x0M, x1);
        cells[7] = new NodeQuad(x0M, x1L, x1M, x1);
        cells[8] = new NodeQuad(x1M, x1L, y1C, x1);
    }
}
