/*
 * Builds four cells: a lower half split into three columns at x 0.333 and 0.666, under one
 * full-width upper cell. In the same order, its rectangles match buildBands(true, new float[]{0,
 * 0.5f, 1}, new float[]{0.333f, 0.666f}, new float[0]).
 */
package app.curves;

public class CurveLayoutD extends BaseCurveView {

	public CurveLayoutD() {
		super(4);
		// Must match the eleven nodes given to copyNodes: a larger array makes it throw, and a
		// smaller one leaves the extra nodes out of selection and stroke scaling.
		points = new MembershipNode[11];

		MembershipNode t1 = new MembershipNode(0, true);
		MembershipNode t2 = new MembershipNode(0, true);
		MembershipNode t3 = new MembershipNode(0, true);	
		MembershipNode t4 = new MembershipNode(0.5f, true);
		MembershipNode t5 = new MembershipNode(1f, true);
		MembershipNode r1 = new MembershipNode(0, false);
		MembershipNode r2 = new MembershipNode(0.333f, false);
		MembershipNode r3 = new MembershipNode(0.666f, false);
		MembershipNode r4 = new MembershipNode(1f, false);
		MembershipNode r5 = new MembershipNode(0f, false);
		MembershipNode r6 = new MembershipNode(1f, false);

		setNeighbors(t1, r1, r2);
		setUpperNeighbors(t1, t4);
		setNeighbors(t2, r2, r3);
		setUpperNeighbors(t2, t4);
		setNeighbors(t3, r3, r4);
		setUpperNeighbors(t3, t4);
		// t4 spans the full width as the shared top of the three lower cells and lists t1, t2 and
		// t3 below it.
		setNeighbors(t4, startPoint, endPoint);
		setUpperNeighbors(t4, t5);
		setLowerNeighbors(t4, t1,t2,t3);
		setNeighbors(t5,  r5, r6);
		setLowerNeighbors(t5, t4);

		setNeighbors(r1, t1, t4);
		setUpperNeighbors(r1, r2);
		// r2 and r3 span only from startPoint to t4, which keeps the column splits in the lower
		// half.
		setNeighbors(r2, startPoint, t4);
		setUpperNeighbors(r2, r3);
		setLowerNeighbors(r2,r1);
		setNeighbors(r3, startPoint, t4);
		setUpperNeighbors(r3, r4);
		setLowerNeighbors(r3,r2);
		setNeighbors(r4, t3, t4);
		setLowerNeighbors(r4,r3);
		setNeighbors(r5, t4, t5);
		setUpperNeighbors(r5,r6);
		setNeighbors(r6, t4, t5);
		setLowerNeighbors(r6,r5);

		copyNodes(points,  t1, t2, t3, t4, t5, r1, r2, r3, r4, r5,r6);
		
		cells[0] = new NodeQuad(r1, t1, r2, t4);
		cells[1] = new NodeQuad(r2, t2, r3, t4);
		cells[2] = new NodeQuad(r3, t3, r4, t4);
		cells[3] = new NodeQuad(r5, t4, r6, t5);

	}
}
