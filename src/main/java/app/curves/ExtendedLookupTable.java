/*
 * Builds a ten-cell curve layout in the constructor from nineteen nodes, each holding a value from
 * 0.0 to 1.0 and a true or false flag. Every node is created before any link call, because the
 * calls refer to nodes declared later. linkRange gives each node two bounding neighbours from the
 * opposite flag group, or lowerBound and upperBound. linkUpper and linkLower chain same-flag nodes
 * in rising value, with each upper link mirrored by a lower link on its target. fillPoints then
 * stores the nodes in points, and ten quads fill cells.
 */
package app.curves;

/**
 * Curve layout with ten cells built from linked membership nodes.
 */
public class ExtendedLookupTable extends BaseCurveView
{
	public ExtendedLookupTable()
	{
		// The 10 matches cells[0] to cells[9] assigned at the end.
		super( 10 );
		// Nineteen slots, filled in order by the fillPoints call below. Its nineteen arguments
		// match this length.
		points = new MembershipNode[ 16 + 3 ];

		// nodes flagged true
		MembershipNode l1 = new MembershipNode( 0.0f, true );
		MembershipNode l2 = new MembershipNode( 0.0f, true );

		// There are two true chains: l1 to c1 (0.333) to c3 (0.666), which forks to r1 and r2 at
		// 1.0, and l2 to c2 to c4, which forks to r3 and r4.
		MembershipNode c1 = new MembershipNode( 0.333f, true );
		MembershipNode c2 = new MembershipNode( 0.333f, true );
		MembershipNode c3 = new MembershipNode( 0.666f, true );
		MembershipNode c4 = new MembershipNode( 0.666f, true );

		MembershipNode r1 = new MembershipNode( 1.0f, true );
		MembershipNode r2 = new MembershipNode( 1.0f, true );
		MembershipNode r3 = new MembershipNode( 1.0f, true );
		MembershipNode r4 = new MembershipNode( 1.0f, true );

		// nodes flagged false
		MembershipNode t1 = new MembershipNode( 0.0f, false );
		MembershipNode t2 = new MembershipNode( 0.0f, false );

		MembershipNode t3 = new MembershipNode( 0.0f, false );
		// t2 and t3 both lead up to m1 (0.25). m1 and t1 then meet at m2 (0.5), which splits into
		// m3 (0.75) and u0 (1.0), and m3 splits into u1 and u2.
		MembershipNode m1 = new MembershipNode( 0.25f, false );
		MembershipNode m2 = new MembershipNode( 0.5f, false );
		MembershipNode m3 = new MembershipNode( 0.75f, false );
		MembershipNode u0 = new MembershipNode( 1.0f, false );

		MembershipNode u1 = new MembershipNode( 1.0f, false );
		MembershipNode u2 = new MembershipNode( 1.0f, false );

		// ranges, upper and lower links of every node
		linkRange( l1, t1, m2 );
		linkUpper( l1, new MembershipNode[]{ c1 } );

		linkRange( l2, m2, u0 );
		linkUpper( l2, new MembershipNode[]{ c2 } );

		// c1 and c3 take ranges below m2, while c2 and c4 take ranges above it, so m2 divides the
		// two true chains; l1 and l2 split at m2 the same way.
		linkRange( c1, lowerBound, m2 );
		linkUpper( c1, new MembershipNode[]{ c3 } );
		linkLower( c1, new MembershipNode[]{ l1 } );

		linkRange( c2, m2, upperBound );
		linkUpper( c2, new MembershipNode[]{ c4 } );
		linkLower( c2, new MembershipNode[]{ l2 } );

		linkRange( c3, lowerBound, m2 );
		linkUpper( c3, r1, r2 );
		linkLower( c3, new MembershipNode[]{ c1 } );

		linkRange( c4, m2, upperBound );
		linkUpper( c4, r3, r4 );
		linkLower( c4, new MembershipNode[]{ c2 } );

		// The four end nodes cut their span at m1, m2 and m3 in turn: r1 up to m1, r2 from m1 to
		// m2, r3 from m2 to m3, and r4 from m3 to u2.
		linkRange( r1, t3, m1 );
		linkLower( r1, new MembershipNode[]{ c3 } );

		linkRange( r2, m1, m2 );
		linkLower( r2, new MembershipNode[]{ c3 } );

		linkRange( r3, m2, m3 );
		linkLower( r3, new MembershipNode[]{ c4 } );

		linkRange( r4, m3, u2 );
		linkLower( r4, new MembershipNode[]{ c4 } );

		linkRange( t1, l1, c1 );
		linkUpper( t1, new MembershipNode[]{ m2 } );

		linkRange( t2, c1, c3 );
		linkUpper( t2, new MembershipNode[]{ m1 } );

		linkRange( t3, c3, r1 );
		linkUpper( t3, new MembershipNode[]{ m1 } );

		linkRange( m1, c1, upperBound );
		linkUpper( m1, new MembershipNode[]{ m2 } );
		linkLower( m1, new MembershipNode[]{ t2, t3 } );

		// m2 is the only node ranged against both lowerBound and upperBound, and the only one with
		// two lower and two upper links.
		linkRange( m2, lowerBound, upperBound );
		linkUpper( m2, m3, u0 );
		linkLower( m2, new MembershipNode[]{ m1, t1 } );

		linkRange( m3, c2, upperBound );
		linkUpper( m3, u1, u2 );
		linkLower( m3, new MembershipNode[]{ m2 } );

		linkRange( u0, l2, c2 );
		linkLower( u0, new MembershipNode[]{ m2 } );

		linkRange( u1, c2, c4 );
		linkLower( u1, new MembershipNode[]{ m3 } );

		linkRange( u2, c4, r4 );
		linkLower( u2, new MembershipNode[]{ m3 } );

		// Argument order fixes each node's slot in points, from l1 first to u2 last.
		fillPoints( points, l1, l2, c1, c2, c3, c4, r1, r2, r3, r4, t1, t2, t3, m1, m2, m3,
				u0, u1, u2 );

		// Each quad lists a false node, a true node, a false node from the first one's upper
		// links, then a true node from the second one's upper links: here t1 to m2 and l1 to c1.
		cells[0] = new NodeQuad( t1, l1, m2, c1 );
		cells[1] = new NodeQuad( m2, l2, u0, c2 );
		// Cells 2 to 5 pair c1, c3, r1 and r2 with false nodes up to m2. Cells 6 to 9 do the same
		// on the other side of m2, with c2, c4, r3, r4 and m3, u1, u2.
		cells[2] = new NodeQuad( t2, c1, m1, c3 );
		cells[3] = new NodeQuad( m1, c1, m2, c3 );
		cells[4] = new NodeQuad( t3, c3, m1, r1 );
		cells[5] = new NodeQuad( m1, c3, m2, r2 );
		cells[6] = new NodeQuad( m2, c2, m3, c4 );
		cells[7] = new NodeQuad( m2, c4, m3, r3 );
		cells[8] = new NodeQuad( m3, c2, u1, c4 );
		cells[9] = new NodeQuad( m3, c4, u2, r4 );
	}
}
