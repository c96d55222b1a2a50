/*
 * Splits the unit square at yHalf into a lower and an upper half, each with three columns. The
 * left column is one cell per half. The middle and right columns are cut in two, at yQuarter below
 * and yThreeQuarters above, giving ten cells. Each half has its own column dividers, so the lower
 * and upper grids can move apart. The constructor creates nineteen nodes at their start positions,
 * passes each to the range and neighbour setters, registers them in points and builds one NodeQuad
 * per cell.
 */
package app.curves;

public class TenLevelVariable extends BaseCurveView // ten cells
{
    public TenLevelVariable() {
        // Ten matches the cells indices 0 through 9 filled below.
        super(10);
        // Sized for the nineteen entries passed to addNodes.
        points = new MembershipNode[19];
        MembershipNode yLow1, yLow2, yLow3, yQuarter, yHalf, yThreeQuarters,
                yHigh1, yHigh2, yHigh3, xLeft1, xLeft2, xThird,
                xThirdHigh, xTwoThirds, xTwoThirdsHigh, xRight0, xRight1, xRight2, xRight3;

        // There are three bottom and three top edges, one per column: yLow1 and yHigh1 for the
        // left, yLow2 and yHigh2 for the middle, yLow3 and yHigh3 for the right.
        yLow1 = new MembershipNode(0, true);
        yLow2 = new MembershipNode(0, true);
        yLow3 = new MembershipNode(0, true);
        yQuarter = new MembershipNode(.25f, true);
        yHalf = new MembershipNode(.5f, true);
        yThreeQuarters = new MembershipNode(.75f, true);
        yHigh1 = new MembershipNode(1, true);
        yHigh2 = new MembershipNode(1, true);
        yHigh3 = new MembershipNode(1, true);

        // There are two left edges, one per half, and four right edges, one per right-column cell.
        // xThird/xThirdHigh and xTwoThirds/xTwoThirdsHigh are lower-half and upper-half copies of
        // each column divider that start at the same place.
        xLeft1 = new MembershipNode(0, false);
        xLeft2 = new MembershipNode(0, false);
        xThird = new MembershipNode(.333f, false);
        xThirdHigh = new MembershipNode(.333f, false);
        xTwoThirds = new MembershipNode(.666f, false);
        xTwoThirdsHigh = new MembershipNode(.666f, false);
        xRight0 = new MembershipNode(1, false);
        xRight1 = new MembershipNode(1, false);
        xRight2 = new MembershipNode(1, false);
        xRight3 = new MembershipNode(1, false);

        // yLow1 lies under the full-height left cell, so its upper neighbour is yHalf, while yLow2
        // and yLow3 lie under split columns and face yQuarter.
        setLowerRange(yLow1, xLeft1, xThird);
        setUpperNeighbors(yLow1, new MembershipNode[]{yHalf});
        setLowerRange(yLow2, xThird, xTwoThirds);
        setUpperNeighbors(yLow2, new MembershipNode[]{yQuarter});
        setLowerRange(yLow3, xTwoThirds, xRight0);
        setUpperNeighbors(yLow3, new MembershipNode[]{yQuarter});
        setLowerRange(yQuarter, xThird, xMax);
        setUpperNeighbors(yQuarter, new MembershipNode[]{yHalf});
        // yQuarter spans the lower middle and right columns, so both their bottom edges are its
        // lower neighbours.
        setLowerNeighbors(yQuarter, new MembershipNode[]{yLow2, yLow3});
        setLowerRange(yHalf, xMin, xMax);
        // Above yHalf lie yThreeQuarters over the middle and right and yHigh1 over the left cell.
        // Below it lie yQuarter and yLow1, the same split.
        setUpperRange(yHalf, yThreeQuarters, yHigh1);
        setLowerNeighbors(yHalf, new MembershipNode[]{yQuarter, yLow1});
        // yThreeQuarters splits only the part from xThirdHigh rightward, above yHalf.
        setLowerRange(yThreeQuarters, xThirdHigh, xMax);
        setUpperRange(yThreeQuarters, yHigh2, yHigh3);
        setLowerNeighbors(yThreeQuarters, new MembershipNode[]{yHalf});
        setLowerRange(yHigh1, xLeft2, xThirdHigh);
        setLowerNeighbors(yHigh1, new MembershipNode[]{yHalf});
        setLowerRange(yHigh2, xThirdHigh, xTwoThirdsHigh);
        setLowerNeighbors(yHigh2, new MembershipNode[]{yThreeQuarters});
        setLowerRange(yHigh3, xTwoThirdsHigh, xRight3);
        setLowerNeighbors(yHigh3, new MembershipNode[]{yThreeQuarters});

        // Each half gets its own left edge, ranged by that half's y dividers.
        setLowerRange(xLeft1, yLow1, yHalf);
        setUpperNeighbors(xLeft1, new MembershipNode[]{xThird});
        setLowerRange(xLeft2, yHalf, yHigh1);
        setUpperNeighbors(xLeft2, new MembershipNode[]{xThirdHigh});
        setLowerRange(xThird, xMin, yHalf);
        setUpperNeighbors(xThird, new MembershipNode[]{xTwoThirds});
        setLowerNeighbors(xThird, new MembershipNode[]{xLeft1});
        setLowerRange(xThirdHigh, yHalf, xMax);
        setUpperNeighbors(xThirdHigh, new MembershipNode[]{xTwoThirdsHigh});
        setLowerNeighbors(xThirdHigh, new MembershipNode[]{xLeft2});
        setLowerRange(xTwoThirds, xMin, yHalf);
        // The lower right column is split at yQuarter, so xTwoThirds faces two right edges:
        // xRight0 below and xRight1 above.
        setUpperRange(xTwoThirds, xRight0, xRight1);
        setLowerNeighbors(xTwoThirds, new MembershipNode[]{xThird});
        setLowerRange(xTwoThirdsHigh, yHalf, xMax);
        setUpperRange(xTwoThirdsHigh, xRight2, xRight3);
        setLowerNeighbors(xTwoThirdsHigh, new MembershipNode[]{xThirdHigh});
        // Each right edge is ranged by the two y dividers of its own cell: cells[4], [5], [8] and
        // [9] in turn.
        setLowerRange(xRight0, yLow3, yQuarter);
        setLowerNeighbors(xRight0, new MembershipNode[]{xTwoThirds});
        setLowerRange(xRight1, yQuarter, yHalf);
        setLowerNeighbors(xRight1, new MembershipNode[]{xTwoThirds});
        setLowerRange(xRight2, yHalf, yThreeQuarters);
        setLowerNeighbors(xRight2, new MembershipNode[]{xTwoThirdsHigh});
        setLowerRange(xRight3, yThreeQuarters, yHigh3);
        setLowerNeighbors(xRight3, new MembershipNode[]{xTwoThirdsHigh});

        addNodes(points, yLow1, yLow2, yLow3, yQuarter, yHalf, yThreeQuarters, yHigh1, yHigh2, yHigh3,
                xLeft1, xLeft2, xThird, xThirdHigh, xTwoThirds, xTwoThirdsHigh, xRight0, xRight1, xRight2, xRight3);

        // cells[0] is the left column below yHalf. cells[1] is the band above yHalf from xLeft2 to
        // xThirdHigh. cells[2] and cells[3] are the middle column, split at yQuarter.
        cells[0] = new NodeQuad(xLeft1, yLow1, xThird, yHalf);
        cells[1] = new NodeQuad(xLeft2, yHalf, xThirdHigh, yHigh1);
        cells[2] = new NodeQuad(xThird, yLow2, xTwoThirds, yQuarter);
        cells[3] = new NodeQuad(xThird, yQuarter, xTwoThirds, yHalf);
        // cells[4] and cells[5] are the lower right column, split at yQuarter, each with its own
        // right edge.
        cells[4] = new NodeQuad(xTwoThirds, yLow3, xRight0, yQuarter);
        cells[5] = new NodeQuad(xTwoThirds, yQuarter, xRight1, yHalf);
        // cells[6] to cells[9] use xThirdHigh and xTwoThirdsHigh, not the lower-half dividers. At
        // start, cells[7] spans x .333 to .666 and y .75 to 1.
        cells[6] = new NodeQuad(xThirdHigh, yHalf, xTwoThirdsHigh, yThreeQuarters);
        cells[7] = new NodeQuad(xThirdHigh, yThreeQuarters, xTwoThirdsHigh, yHigh2);
        cells[8] = new NodeQuad(xTwoThirdsHigh, yHalf, xRight2, yThreeQuarters);
        cells[9] = new NodeQuad(xTwoThirdsHigh, yThreeQuarters, xRight3, yHigh3);
    }
}
