/*
 * Another ten-cell layout of the unit square. The left two thirds is a grid of four rows by two
 * columns, and the right third is cut only at yHalf into two tall cells. Column dividers come in
 * lower-half and upper-half copies (xThird/xThirdHigh, xTwoThirdsLow/xTwoThirds), so the halves
 * can move apart. The constructor sets start positions, passes each node to the range and
 * neighbour setters, registers the nineteen nodes in points and builds a NodeQuad per cell.
 */
package app.curves;

public class TenLevelVariableAlt extends BaseCurveView // ten cells
{
    public TenLevelVariableAlt() {
        // Ten matches cells[0] through cells[9].
        super(10);
        // Sized for the nineteen entries passed to addNodes.
        points = new MembershipNode[19];
        MembershipNode yLow1, yLow2, yLow3, yQuarter, yHalf, yThreeQuarters,
                yHigh1, yHigh2, yHigh3, xLeft1, xLeft2, xLeft3,
                xLeft4, xThird, xThirdHigh, xTwoThirdsLow, xTwoThirds, xRight1, xRight2;

        // There is one bottom and one top edge per column: yLow1/yHigh1 for the left, yLow2/yHigh2
        // for the middle, yLow3/yHigh3 for the right.
        yLow1 = new MembershipNode(0, true);
        yLow2 = new MembershipNode(0, true);
        yLow3 = new MembershipNode(0, true);
        yQuarter = new MembershipNode(.25f, true);
        yHalf = new MembershipNode(.5f, true);
        yThreeQuarters = new MembershipNode(.75f, true);
        yHigh1 = new MembershipNode(1, true);
        yHigh2 = new MembershipNode(1, true);
        yHigh3 = new MembershipNode(1, true);

        // There are four left edges, one per row of the left grid, but only two right edges, one
        // per tall right cell.
        xLeft1 = new MembershipNode(0, false);
        xLeft2 = new MembershipNode(0, false);
        xLeft3 = new MembershipNode(0, false);
        xLeft4 = new MembershipNode(0, false);
        xThird = new MembershipNode(.333f, false);
        xThirdHigh = new MembershipNode(.333f, false);
        xTwoThirdsLow = new MembershipNode(.666f, false);
        xTwoThirds = new MembershipNode(.666f, false);
        xRight1 = new MembershipNode(1, false);
        xRight2 = new MembershipNode(1, false);

        setLowerRange(yLow1, xLeft1, xThird);
        setUpperNeighbors(yLow1, new MembershipNode[]{yQuarter});
        setLowerRange(yLow2, xThird, xTwoThirdsLow);
        setUpperNeighbors(yLow2, new MembershipNode[]{yQuarter});
        // The right column has no quarter split, so yLow3 faces yHalf, and yHigh3 below likewise
        // has yHalf as its lower neighbour.
        setLowerRange(yLow3, xTwoThirdsLow, xRight1);
        setUpperNeighbors(yLow3, new MembershipNode[]{yHalf});
        // yQuarter and yThreeQuarters split only the left part, up to .666. The right column
        // is split only at yHalf.
        setLowerRange(yQuarter, xMin, xTwoThirdsLow);
        setUpperNeighbors(yQuarter, new MembershipNode[]{yHalf});
        setLowerNeighbors(yQuarter, new MembershipNode[]{yLow1, yLow2});
        setLowerRange(yHalf, xMin, xMax);
        // yHalf's upper range pairs yThreeQuarters over the left grid with yHigh3 over the right
        // cell. Its lower neighbours follow the same split: yQuarter and yLow3.
        setUpperRange(yHalf, yThreeQuarters, yHigh3);
        setLowerNeighbors(yHalf, new MembershipNode[]{yQuarter, yLow3});
        setLowerRange(yThreeQuarters, xMin, xTwoThirds);
        // yThreeQuarters borders the top edges of the two top-row cells, yHigh1 and yHigh2.
        setUpperRange(yThreeQuarters, yHigh1, yHigh2);
        setLowerNeighbors(yThreeQuarters, new MembershipNode[]{yHalf});
        setLowerRange(yHigh1, xLeft4, xThirdHigh);
        setLowerNeighbors(yHigh1, new MembershipNode[]{yThreeQuarters});
        setLowerRange(yHigh2, xThirdHigh, xTwoThirds);
        setLowerNeighbors(yHigh2, new MembershipNode[]{yThreeQuarters});
        setLowerRange(yHigh3, xTwoThirds, xRight2);
        setLowerNeighbors(yHigh3, new MembershipNode[]{yHalf});

        // Each left edge is ranged by the two y dividers of its row. For example, xLeft2 lies
        // between yQuarter and yHalf for cells[2].
        setLowerRange(xLeft1, yLow1, yQuarter);
        setUpperNeighbors(xLeft1, new MembershipNode[]{xThird});
        setLowerRange(xLeft2, yQuarter, yHalf);
        setUpperNeighbors(xLeft2, new MembershipNode[]{xThird});
        setLowerRange(xLeft3, yHalf, yThreeQuarters);
        setUpperNeighbors(xLeft3, new MembershipNode[]{xThirdHigh});
        setLowerRange(xLeft4, yThreeQuarters, yHigh1);
        setUpperNeighbors(xLeft4, new MembershipNode[]{xThirdHigh});
        setLowerRange(xThird, xMin, yHalf);
        setUpperNeighbors(xThird, new MembershipNode[]{xTwoThirdsLow});
        // xThird bounds both lower rows, so both their left edges are its lower neighbours;
        // xThirdHigh does the same with xLeft3 and xLeft4.
        setLowerNeighbors(xThird, new MembershipNode[]{xLeft1, xLeft2});
        setLowerRange(xThirdHigh, yHalf, xMax);
        setUpperNeighbors(xThirdHigh, new MembershipNode[]{xTwoThirds});
        setLowerNeighbors(xThirdHigh, new MembershipNode[]{xLeft3, xLeft4});
        setLowerRange(xTwoThirdsLow, xMin, yHalf);
        // xTwoThirdsLow is the right column's left edge below yHalf and faces only xRight1;
        // xTwoThirds plays that part above yHalf with xRight2.
        setUpperNeighbors(xTwoThirdsLow, new MembershipNode[]{xRight1});
        setLowerNeighbors(xTwoThirdsLow, new MembershipNode[]{xThird});
        setLowerRange(xTwoThirds, yHalf, xMax);
        setUpperNeighbors(xTwoThirds, new MembershipNode[]{xRight2});
        setLowerNeighbors(xTwoThirds, new MembershipNode[]{xThirdHigh});
        setLowerRange(xRight1, yLow3, yHalf);
        setLowerNeighbors(xRight1, new MembershipNode[]{xTwoThirdsLow});
        setLowerRange(xRight2, yHalf, yHigh3);
        setLowerNeighbors(xRight2, new MembershipNode[]{xTwoThirds});

        addNodes(points, yLow1, yLow2, yLow3, yQuarter, yHalf, yThreeQuarters, yHigh1, yHigh2, yHigh3,
                xLeft1, xLeft2, xLeft3, xLeft4, xThird, xThirdHigh, xTwoThirdsLow, xTwoThirds, xRight1, xRight2);

        // Cells are numbered row by row through the left grid, two per row from the bottom up. The
        // right column's lower and upper cells come last.
        cells[0] = new NodeQuad(xLeft1, yLow1, xThird, yQuarter);
        cells[1] = new NodeQuad(xThird, yLow2, xTwoThirdsLow, yQuarter);
        cells[2] = new NodeQuad(xLeft2, yQuarter, xThird, yHalf);
        cells[3] = new NodeQuad(xThird, yQuarter, xTwoThirdsLow, yHalf);
        cells[4] = new NodeQuad(xLeft3, yHalf, xThirdHigh, yThreeQuarters);
        cells[5] = new NodeQuad(xThirdHigh, yHalf, xTwoThirds, yThreeQuarters);
        cells[6] = new NodeQuad(xLeft4, yThreeQuarters, xThirdHigh, yHigh1);
        cells[7] = new NodeQuad(xThirdHigh, yThreeQuarters, xTwoThirds, yHigh2);
        // At start, cells[8] spans x .666 to 1 and y 0 to .5. It shares yHalf with cells[9] but
        // has its own left edge, xTwoThirdsLow.
        cells[8] = new NodeQuad(xTwoThirdsLow, yLow3, xRight1, yHalf);
        cells[9] = new NodeQuad(xTwoThirds, yHalf, xRight2, yHigh3);
    }
}
