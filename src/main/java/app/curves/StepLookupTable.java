/*
 * Builds one curve layout in the constructor from seventeen nodes with values from 0.0 to 1.0 and
 * a true or false flag. The nodes are declared before the link calls, since those calls name nodes
 * that appear later. The true group forms two rising chains, while the false group fans through a
 * single hub, u1, from four nodes at 0.0 to three at 1.0. fillPoints then stores all nodes in
 * points, and seven quads pair steps of the true chains with u1 in cells.
 */
package app.curves;

/**
 * Curve layout with seven cells built from linked membership nodes.
 */
public class StepLookupTable extends BaseCurveView
{
	public StepLookupTable()
	{
		// The 7 matches the seven cells entries assigned at the end.
		super( 7 );
		// Seventeen slots, one per fillPoints argument below.
		points = new MembershipNode[ 14 + 3 ];

		// nodes flagged true
		MembershipNode l1 = new MembershipNode( 0.0f, true );
		MembershipNode l2 = new MembershipNode( 0.0f, true );
		MembershipNode l3 = new MembershipNode( 0.25f, true );
		// There are two true chains: l1 to l3 (0.25) to l5 (0.5) to l7 (0.75) to c1 (1.0), and l2
		// to l4 (0.333) to l6 (0.666) to r1 (1.0).
		MembershipNode l4 = new MembershipNode( 0.333f, true );
		MembershipNode l5 = new MembershipNode( 0.5f, true );
		MembershipNode l6 = new MembershipNode( 0.666f, true );
		MembershipNode l7 = new MembershipNode( 0.75f, true );

		MembershipNode c1 = new MembershipNode( 1.0f, true );

		MembershipNode r1 = new MembershipNode( 1.0f, true );

		// nodes flagged false
		MembershipNode t1 = new MembershipNode( 0.0f, false );
		MembershipNode t2 = new MembershipNode( 0.0f, false );
		MembershipNode t3 = new MembershipNode( 0.0f, false );

		MembershipNode t4 = new MembershipNode( 0.0f, false );
		// t1 to t4, all at 0.0, link up to u1 at 0.5, which links up to q0, q1 and q2 at 1.0.
		MembershipNode u1 = new MembershipNode( 0.5f, false );
		MembershipNode q0 = new MembershipNode( 1.0f, false );

		MembershipNode q1 = new MembershipNode( 1.0f, false );
		MembershipNode q2 = new MembershipNode( 1.0f, false );

		// ranges, upper and lower links of every node
		linkRange( l1, t1, u1 );
		linkUpper( l1, new MembershipNode[]{ l3 } );

		linkRange( l2, u1, q0 );
		linkUpper( l2, new MembershipNode[]{ l4 } );

		// The l1 chain's ranges stay below u1 and the l2 chain's ranges above it, with lowerBound
		// or upperBound at the open ends; c1 and r1 close the two chains the same way.
		linkRange( l3, lowerBound, u1 );
		linkUpper( l3, new MembershipNode[]{ l5 } );
		linkLower( l3, new MembershipNode[]{ l1 } );

		linkRange( l4, u1, upperBound );
		linkUpper( l4, new MembershipNode[]{ l6 } );
		linkLower( l4, new MembershipNode[]{ l2 } );

		linkRange( l5, lowerBound, u1 );
		linkUpper( l5, new MembershipNode[]{ l7 } );
		linkLower( l5, new MembershipNode[]{ l3 } );

		linkRange( l6, u1, upperBound );
		linkUpper( l6, new MembershipNode[]{ r1 } );
		linkLower( l6, new MembershipNode[]{ l4 } );

		linkRange( l7, lowerBound, u1 );
		linkUpper( l7, new MembershipNode[]{ c1 } );
		linkLower( l7, new MembershipNode[]{ l5 } );

		linkRange( c1, t4, u1 );
		linkLower( c1, new MembershipNode[]{ l7 } );

		linkRange( r1, u1, q2 );
		linkLower( r1, new MembershipNode[]{ l6 } );

		// The ranges of t1 to t4 are consecutive pairs of the chain l1, l3, l5, l7, c1, and the
		// ranges of q0 to q2 are pairs of l2, l4, l6, r1.
		linkRange( t1, l1, l3 );
		linkUpper( t1, new MembershipNode[]{ u1 } );

		linkRange( t2, l3, l5 );
		linkUpper( t2, new MembershipNode[]{ u1 } );

		linkRange( t3, l5, l7 );
		linkUpper( t3, new MembershipNode[]{ u1 } );

		linkRange( t4, l7, c1 );
		linkUpper( t4, new MembershipNode[]{ u1 } );

		// u1 is the only node ranged against both lowerBound and upperBound, and each of its seven
		// links is mirrored on the linked node.
		linkRange( u1, lowerBound, upperBound );
		linkUpper( u1, q0, q1, q2 );
		linkLower( u1, t1, t2, t3, t4 );

		linkRange( q0, l2, l4 );
		linkLower( q0, new MembershipNode[]{ u1 } );

		linkRange( q1, l4, l6 );
		linkLower( q1, new MembershipNode[]{ u1 } );

		linkRange( q2, l6, r1 );
		linkLower( q2, new MembershipNode[]{ u1 } );

		// Argument order fixes each node's slot in points, from l1 first to q2 last.
		fillPoints( points, l1, l2, l3, l4, l5, l6, l7, c1, r1, t1, t2, t3, t4, u1, q0, q1, q2 );

		// Each quad lists a false node, a true node, a false node from the first one's upper
		// links, then a true node from the second one's upper links: here t1 to u1 and l1 to l3.
		cells[0] = new NodeQuad( t1, l1, u1, l3 );
		cells[1] = new NodeQuad( t2, l3, u1, l5 );
		cells[2] = new NodeQuad( t3, l5, u1, l7 );
		cells[3] = new NodeQuad( t4, l7, u1, c1 );
		// Cells 0 to 3 end at u1 along the l1 chain, and cells 4 to 6 start from u1 along the l2
		// chain.
		cells[4] = new NodeQuad( u1, l2, q0, l4 );
		cells[5] = new NodeQuad( u1, l4, q1, l6 );
		cells[6] = new NodeQuad( u1, l6, q2, r1 );
	}
}
