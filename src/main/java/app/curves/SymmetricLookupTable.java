/*
 * Builds one curve layout in the constructor from seventeen nodes with values from 0.0 to 1.0 and
 * a true or false flag. All nodes exist before the link calls, because those calls name nodes
 * declared later. The true group forms three chains from 0.0 to 1.0, and the false group runs
 * through u1 and u2, which split every true level into bands. fillPoints then stores the nodes in
 * points, and seven quads fill cells.
 */
package app.curves;

/**
 * Curve layout with seven cells built from linked membership nodes.
 */
public class SymmetricLookupTable extends BaseCurveView
{
	public SymmetricLookupTable()
	{
		// The 7 matches the seven cells entries assigned at the end.
		super( 7 );
		// Seventeen slots, one per fillPoints argument below.
		points = new MembershipNode[ 14 + 3 ];

		// nodes flagged true
		MembershipNode l1 = new MembershipNode( 0.0f, true );
		MembershipNode l2 = new MembershipNode( 0.0f, true );
		MembershipNode l3 = new MembershipNode( 0.0f, true );
		// There are three true chains: l1 to l4 (0.333) to c1 (0.666) to r1, l2 to c2 (0.5) to r2,
		// and l3 to c3 (0.5) to r3, each ending at 1.0.
		MembershipNode l4 = new MembershipNode( 0.333f, true );

		MembershipNode c1 = new MembershipNode( 0.666f, true );
		MembershipNode c2 = new MembershipNode( 0.5f, true );
		MembershipNode c3 = new MembershipNode( 0.5f, true );

		MembershipNode r1 = new MembershipNode( 1.0f, true );
		MembershipNode r2 = new MembershipNode( 1.0f, true );
		MembershipNode r3 = new MembershipNode( 1.0f, true );

		// nodes flagged false
		MembershipNode t1 = new MembershipNode( 0.0f, false );
		MembershipNode t2 = new MembershipNode( 0.0f, false );

		MembershipNode t3 = new MembershipNode( 0.0f, false );
		// t1 to t3 at 0.0 all link up to u1 (0.25), which links to u2 (0.5), which fans out to q1
		// and q2 at 1.0.
		MembershipNode u1 = new MembershipNode( 0.25f, false );
		MembershipNode u2 = new MembershipNode( 0.5f, false );

		MembershipNode q1 = new MembershipNode( 1.0f, false );
		MembershipNode q2 = new MembershipNode( 1.0f, false );

		// ranges, upper and lower links of every node
		linkRange( l1, t1, u1 );
		linkUpper( l1, new MembershipNode[]{ l4 } );

		// u1 and u2 cut each level of true nodes into three bands: ranges ending at u1, ranges
		// between u1 and u2, and ranges starting at u2, with lowerBound or upperBound at the open
		// ends.
		linkRange( l2, u1, u2 );
		linkUpper( l2, new MembershipNode[]{ c2 } );

		linkRange( l3, u2, q1 );
		linkUpper( l3, new MembershipNode[]{ c3 } );

		linkRange( l4, lowerBound, u1 );
		linkUpper( l4, new MembershipNode[]{ c1 } );
		linkLower( l4, new MembershipNode[]{ l1 } );

		linkRange( c1, lowerBound, u1 );
		linkUpper( c1, new MembershipNode[]{ r1 } );
		linkLower( c1, new MembershipNode[]{ l4 } );

		linkRange( c2, u1, u2 );
		linkUpper( c2, new MembershipNode[]{ r2 } );
		linkLower( c2, new MembershipNode[]{ l2 } );

		linkRange( c3, u2, upperBound );
		linkUpper( c3, new MembershipNode[]{ r3 } );
		linkLower( c3, new MembershipNode[]{ l3 } );

		linkRange( r1, t3, u1 );
		linkLower( r1, new MembershipNode[]{ c1 } );

		linkRange( r2, u1, u2 );
		linkLower( r2, new MembershipNode[]{ c2 } );

		linkRange( r3, u2, q2 );
		linkLower( r3, new MembershipNode[]{ c3 } );

		// The ranges of t1 to t3 are consecutive pairs of the chain l1, l4, c1, r1, while q1 and
		// q2 sit between c3 and its neighbours l3 and r3.
		linkRange( t1, l1, l4 );
		linkUpper( t1, new MembershipNode[]{ u1 } );

		linkRange( t2, l4, c1 );
		linkUpper( t2, new MembershipNode[]{ u1 } );

		linkRange( t3, c1, r1 );
		linkUpper( t3, new MembershipNode[]{ u1 } );

		// u1 and u2 are the only nodes ranged against both lowerBound and upperBound, and every
		// upper link here is mirrored by a lower link on its target.
		linkRange( u1, lowerBound, upperBound );
		linkUpper( u1, new MembershipNode[]{ u2 } );
		linkLower( u1, t1, t2, t3 );

		linkRange( u2, lowerBound, upperBound );
		linkUpper( u2, q1, q2 );
		linkLower( u2, new MembershipNode[]{ u1 } );

		linkRange( q1, l3, c3 );
		linkLower( q1, new MembershipNode[]{ u2 } );

		linkRange( q2, c3, r3 );
		linkLower( q2, new MembershipNode[]{ u2 } );

		// Argument order fixes each node's slot in points, from l1 first to q2 last.
		fillPoints( points, l1, l2, l3, l4, c1, c2, c3, r1, r2, r3, t1, t2, t3, u1, u2, q1, q2 );

		// Each quad lists a false node, a true node, a false node from the first one's upper
		// links, then a true node from the second one's upper links: here t1 to u1 and l1 to l4.
		cells[0] = new NodeQuad( t1, l1, u1, l4 );
		// Cells 0, 3 and 4 walk the l1 chain with u1 third. Cells 1 and 5 walk the l2 chain
		// between u1 and u2, and cells 2 and 6 walk the l3 chain from u2 upward.
		cells[1] = new NodeQuad( u1, l2, u2, c2 );
		cells[2] = new NodeQuad( u2, l3, q1, c3 );
		cells[3] = new NodeQuad( t2, l4, u1, c1 );
		cells[4] = new NodeQuad( t3, c1, u1, r1 );
		cells[5] = new NodeQuad( u1, c2, u2, r2 );
		cells[6] = new NodeQuad( u2, c3, q2, r3 );
	}
}
