/*
 * Builds four cells: three rows split at y 0.333 and 0.666, with the bottom row cut at x 0.5 into
 * two cells. In the same order, its rectangles match buildBands(true, new float[]{0, 0.333f,
 * 0.666f, 1}, new float[]{0.5f}, new float[0], new float[0]).
 */
package app.curves;

public class CurveLayoutB extends BaseCurveView {

	public CurveLayoutB() {
		super(4);
		points = new MembershipNode[12];

		MembershipNode t1 = new MembershipNode(0, true);
		MembershipNode t2 = new MembershipNode(0, true);
		MembershipNode t3 = new MembershipNode(0.333f, true);
		MembershipNode t4 = new MembershipNode(0.666f, true);
		MembershipNode t5 = new MembershipNode(1f, true);

		MembershipNode r1 = new MembershipNode(0, false);
		MembershipNode r2 = new MembershipNode(0, false);
		MembershipNode r3 = new MembershipNode(0, false);
		MembershipNode r4 = new MembershipNode(0.5f, false);
		MembershipNode r5 = new MembershipNode(1f, false);
		MembershipNode r6 = new MembershipNode(1f, false);
		MembershipNode r7 = new MembershipNode(1f, false);

		// t3 lists both t1 and t2 below it because the two bottom cells have separate bottom
		// edges.
		setNeighbors(t1, r1, r4);
		setUpperNeighbors(t1, t3);
		setNeighbors(t2, r4, r5);
		setUpperNeighbors(t2, t3);
		setNeighbors(t3, startPoint, endPoint);
		setUpperNeighbors(t3, t4);
		setLowerNeighbors(t3, t1, t2);

		setNeighbors(t4, startPoint, endPoint);
		setUpperNeighbors(t4, t5);
		setLowerNeighbors(t4, t3);

		setNeighbors(t5, r3, r7);
		setLowerNeighbors(t5, t4);

		setNeighbors(r1, t1, t3);
		setUpperNeighbors(r1, r4);
		setNeighbors(r2, t3, t4);
		setUpperNeighbors(r2, r6);
		setNeighbors(r3, t4, t5);
		setUpperNeighbors(r3, r7);
		// r4, the split at 0.5, spans only from startPoint to t3, which keeps it within the bottom
		// row.
		setNeighbors(r4, startPoint, t3);
		setUpperNeighbors(r4, r5);
		setLowerNeighbors(r4, r1);
		setNeighbors(r5, t2, t3);
		setLowerNeighbors(r5, r4);
		setNeighbors(r6, t3, t4);
		setLowerNeighbors(r6, r2);
		setNeighbors(r7, t4, t5);
		setLowerNeighbors(r7, r3);

		copyNodes(points, t1, t2, t3, t4, t5, r1, r2, r3, r4, r5, r6, r7);
		cells[0] = new NodeQuad(r1, t1, r4, t3);
		cells[1] = new NodeQuad(r4, t2, r5, t3);
		cells[2] = new NodeQuad(r2, t3, r6, t4);
		cells[3] = new NodeQuad(r3, t4, r7, t5);

	}
}
