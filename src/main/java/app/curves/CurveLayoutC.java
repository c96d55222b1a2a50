/*
 * Builds four cells: three columns split at x 0.333 and 0.666, with the right column cut at y 0.5.
 * In the same order, its rectangles match buildBands(false, new float[]{0, 0.333f, 0.666f, 1}, new
 * float[0], new float[0], new float[]{0.5f}).
 */
package app.curves;

public class CurveLayoutC extends BaseCurveView {

	public CurveLayoutC() {
		super(4);
		points = new MembershipNode[12];

		MembershipNode t1 = new MembershipNode(0, true);
		MembershipNode t2 = new MembershipNode(0, true);
		MembershipNode t3 = new MembershipNode(0, true);
		MembershipNode t4 = new MembershipNode(0.5f, true);
		MembershipNode t5 = new MembershipNode(1f, true);
		MembershipNode t6 = new MembershipNode(1f, true);
		MembershipNode t7 = new MembershipNode(1f, true);
		MembershipNode r1 = new MembershipNode(0, false);
		MembershipNode r2 = new MembershipNode(0.333f, false);
		MembershipNode r3 = new MembershipNode(0.666f, false);
		MembershipNode r4 = new MembershipNode(1f, false);
		MembershipNode r5 = new MembershipNode(1f, false);

		setNeighbors(t1, r1, r2);
		setUpperNeighbors(t1, t5);
		setNeighbors(t2, r2, r3);
		setUpperNeighbors(t2, t6);
		setNeighbors(t3, r3, r4);
		setUpperNeighbors(t3, t4);
		
		// t4, the cut, spans from r3 to endPoint, the width of the right column.
		setNeighbors(t4, r3, endPoint);
		setUpperNeighbors(t4, t7);
		setLowerNeighbors(t4, t3);
		
		setNeighbors(t5, r1, r2);
		setLowerNeighbors(t5, t1);
		setNeighbors(t6, r2, r3);
		setLowerNeighbors(t6, t2);
		setNeighbors(t7, r3, r5);
		setLowerNeighbors(t7, t4);

		setNeighbors(r1, t1, t5);
		setUpperNeighbors(r1, r2);
		setNeighbors(r2, startPoint, endPoint);
		setUpperNeighbors(r2, r3);
		setLowerNeighbors(r2,r1);
		setNeighbors(r3, startPoint, endPoint);
		// r3 is the left edge of both right cells, so it lists both right edges, r4 and r5, above
		// it.
		setUpperNeighbors(r3, r4,r5);
		setLowerNeighbors(r3,r2);
		setNeighbors(r4, t3, t4);
		setLowerNeighbors(r4,r3);
		setNeighbors(r5, t4, t7);
		setLowerNeighbors(r5,r3);

		copyNodes(points, t1, t2, t3, t4, t5, t6, t7, r1, r2, r3, r4, r5);
		
		cells[0] = new NodeQuad(r1, t1, r2, t5);
		cells[1] = new NodeQuad(r2, t2, r3, t6);
		cells[2] = new NodeQuad(r3, t3, r4, t4);
		cells[3] = new NodeQuad(r3, t4, r5, t7);

	}
}
