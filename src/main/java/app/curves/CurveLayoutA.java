/*
 * Builds four cells: three columns split at x 0.333 and 0.666, with the left column cut at y 0.5
 * into a lower and an upper cell. In the same order, its rectangles match buildBands(false, new
 * float[]{0, 0.333f, 0.666f, 1}, new float[]{0.5f}, new float[0], new float[0]).
 */
package app.curves;

public class CurveLayoutA extends BaseCurveView{

	public CurveLayoutA() {
		super(4);
		points = new MembershipNode[12];

		// Nodes flagged true appear second and fourth in each NodeQuad, nodes flagged false first
		// and third; separate nodes at the same value, such as t1 to t3 at 0, give each column its
		// own edge.
		MembershipNode t1 = new MembershipNode(0, true);
		MembershipNode t2 = new MembershipNode(0, true);
		MembershipNode t3 = new MembershipNode(0, true);
		MembershipNode t4 = new MembershipNode(0.5f, true);
		MembershipNode t5 = new MembershipNode(1f, true);
		MembershipNode t6 = new MembershipNode(1f, true);
		MembershipNode t7 = new MembershipNode(1f, true);
		MembershipNode r1 = new MembershipNode(0, false);
		MembershipNode r2 = new MembershipNode(0, false);
		MembershipNode r3 = new MembershipNode(0.333f, false);
		MembershipNode r4 = new MembershipNode(0.666f, false);
		MembershipNode r5 = new MembershipNode(1f, false);

		setNeighbors(t1, r1, r3);
		setUpperNeighbors(t1,t4);
		setNeighbors(t2, r3, r4);
		setUpperNeighbors(t2,t6);
		setNeighbors(t3, r4, r5);
		setUpperNeighbors(t3,t7);
		setNeighbors(t4, startPoint, r3);
		setUpperNeighbors(t4,t5);
		setLowerNeighbors(t4,t1);
		setNeighbors(t5, r2, r3);
		setLowerNeighbors(t5,t4);

		setNeighbors(t6, r3, r4);
		setLowerNeighbors(t6,t2);
		setNeighbors(t7, r4, r5);
		setLowerNeighbors(t7,t3);

		setNeighbors(r1, t1, t4);
		setUpperNeighbors(r1, r3);
		setNeighbors(r2, t4, t5);
		setUpperNeighbors(r2, r3);
		// r3 and r4 span the full height, and r3 lists both r1 and r2 below it because the left
		// column's two cells have separate left edges.
		setNeighbors(r3, startPoint, endPoint);
		setUpperNeighbors(r3, r4);
		setLowerNeighbors(r3,r1,r2);
		
		setNeighbors(r4, startPoint, endPoint);
		setUpperNeighbors(r4, r5);
		setLowerNeighbors(r4,r3);
		
		setNeighbors(r5, t3, t7);
		setLowerNeighbors(r5,r4);

		copyNodes(points, t1, t2, t3, t4, t5, t6, t7, r1, r2, r3, r4, r5);
		
		cells[0] = new NodeQuad(r1, t1, r3, t4);
		cells[1] = new NodeQuad(r2, t4, r3, t5);
		cells[2] = new NodeQuad(r3, t2, r4, t6);
		cells[3] = new NodeQuad(r4, t3, r5, t7);

	}
	
}
