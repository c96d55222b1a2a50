/*
 * Builds two side-by-side cells that share xSplit, each with its own bottom and top dividers so
 * the two heights can differ. Each y edge is ranged by its cell's x edges and passed its opposite
 * y edge as neighbour. xSplit sits between xLeft and xRight as their neighbour.
 */
package app.curves;

public class WideVariable extends BaseCurveView /* 1 high, 2 wide */
{
    /**
     * Two cells side by side, split at x .5 by xSplit. Their heights overlap: yTopL makes the left
     * cell span y 0 to .8, and yBottomR makes the right cell span y .2 to 1.
     */
    public WideVariable() {
        // Two matches cells[0] and cells[1].
        super(2);
        points = new MembershipNode[7];
        MembershipNode yBottomL, yBottomR, yTopL, yTopR;
        MembershipNode xLeft, xSplit, xRight;

        yBottomL = new MembershipNode(0, true);
        yBottomR = new MembershipNode(.2f, true);
        yTopL = new MembershipNode(.8f, true);
        yTopR = new MembershipNode(1, true);

        xLeft = new MembershipNode(0, false);
        xSplit = new MembershipNode(.5f, false);
        xRight = new MembershipNode(1, false);

        // Each y edge ranges over its own cell's width, so at start yBottomR and yTopR cover only
        // x .5 to 1.
        setLowerRange(yBottomL, xLeft, xSplit);
        setUpperNeighbors(yBottomL, new MembershipNode[]{yTopL});
        setLowerRange(yBottomR, xSplit, xRight);
        setUpperNeighbors(yBottomR, new MembershipNode[]{yTopR});
        setLowerRange(yTopL, xLeft, xSplit);
        setLowerNeighbors(yTopL, new MembershipNode[]{yBottomL});
        setLowerRange(yTopR, xSplit, xRight);
        setLowerNeighbors(yTopR, new MembershipNode[]{yBottomR});

        setLowerRange(xLeft, yBottomL, yTopL);
        setUpperNeighbors(xLeft, new MembershipNode[]{xSplit});
        setLowerRange(xSplit, xMin, xMax);
        setLowerNeighbors(xSplit, new MembershipNode[]{xLeft});
        setUpperNeighbors(xSplit, new MembershipNode[]{xRight});
        // xRight is ranged by the right cell's y edges, y .2 to 1 at start, and xLeft by the left
        // cell's, y 0 to .8.
        setLowerRange(xRight, yBottomR, yTopR);
        setLowerNeighbors(xRight, new MembershipNode[]{xSplit});

        addNodes(points, xLeft, xSplit, xRight, yBottomL, yBottomR, yTopL, yTopR);
        cells[0] = new NodeQuad(xLeft, yBottomL, xSplit, yTopL);
        cells[1] = new NodeQuad(xSplit, yBottomR, xRight, yTopR);
    }
}
