/*
 * Builds one cell bounded by four edge dividers at 0 and 1 on each axis. Each y edge is ranged by
 * the two x edges and each x edge by the two y edges. Each pair is passed to the neighbour setters
 * as lower and upper of each other.
 */
package app.curves;

public class SimpleVariable extends BaseCurveView // 1 wide, 1 high
{
    public SimpleVariable() {
        super(1);
        points = new MembershipNode[4];
        MembershipNode y0, y1, x0, x1;

        y0 = new MembershipNode(0, true);
        y1 = new MembershipNode(1, true);
        x0 = new MembershipNode(0, false);
        x1 = new MembershipNode(1, false);

        setLowerRange(y0, x0, x1);
        setUpperNeighbors(y0, new MembershipNode[]{y1});
        setLowerRange(y1, x0, x1);
        setLowerNeighbors(y1, new MembershipNode[]{y0});
        setLowerRange(x0, y0, y1);
        setUpperNeighbors(x0, new MembershipNode[]{x1});
        setLowerRange(x1, y0, y1);
        setLowerNeighbors(x1, new MembershipNode[]{x0});

        addNodes(points, x0, x1, y0, y1);
        cells[0] = new NodeQuad(x0, y0, x1, y1);
    }
}
