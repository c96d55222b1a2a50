/*
 * Builds one fixed curve layout in the constructor from seventeen nodes, each holding a value from
 * 0.0 to 1.0 and a true or false flag. All nodes are declared before the link calls, because those
 * calls name nodes that appear later in the list. linkRange gives each node two bounding
 * neighbours, and linkUpper and linkLower chain nodes of the same flag in rising value. fillPoints
 * then stores every node in points, and seven four-node quads fill cells.
 */
package app.curves;

/**
 * Curve layout with seven cells built from linked membership nodes.
 */
public class EdgeLookupTable extends BaseCurveView
{
	public EdgeLookupTable()
	{
		// The 7 matches the seven cells entries assigned at the end.
		super( 7 );
		// Seventeen slots, matching the seventeen fillPoints arguments below.
		points = new MembershipNode[ 14 + 3 ];

		// nodes flagged true
		MembershipNode l1 = new MembershipNode( 0.0f, true );
		MembershipNode l2 = new MembershipNode( 0.0f, true );
		MembershipNode l3 = new MembershipNode( 0.0f, true );
		// True values climb along upper links from l1, l2 or l3 at 0.0 through l4 at 0.25 and l5
		// at 0.5, where the chain forks into c1 and c2 at 1.0.
		MembershipNode l4 = new MembershipNode( 0.25f, true );
		MembershipNode l5 = new MembershipNode( 0.5f, true );

		MembershipNode c1 = new MembershipNode( 1.0f, true );
		MembershipNode c2 = new MembershipNode( 1.0f, true );

		// nodes flagged false
		MembershipNode t1 = new MembershipNode( 0.0f, false );
		MembershipNode t2 = new MembershipNode( 0.0f, false );
		MembershipNode t3 = new MembershipNode( 0.0f, false );
		// The false nodes form three chains: t1 to t4 (0.333) to t5 (0.666) to r1, then t2 to u1
		// (0.5) to q1, and t3 to u2 (0.5) to q2.
		MembershipNode t4 = new MembershipNode( 0.333f, false );

		MembershipNode u1 = new MembershipNode( 0.5f, false );

		MembershipNode u2 = new MembershipNode( 0.5f, false );
		MembershipNode t5 = new MembershipNode( 0.666f, false );

		MembershipNode r1 = new MembershipNode( 1.0f, false );

		MembershipNode q1 = new MembershipNode( 1.0f, false );
		MembershipNode q2 = new MembershipNode( 1.0f, false );

		// ranges, upper and lower links of every node
		linkRange( l1, t1, t4 );
		linkUpper( l1, new MembershipNode[]{ l4 } );

		linkRange( l2, t4, t5 );
		linkUpper( l2, new MembershipNode[]{ l4 } );

		linkRange( l3, t5, r1 );
		linkUpper( l3, new MembershipNode[]{ l4 } );

		linkRange( l4, lowerBound, upperBound );
		linkUpper( l4, new MembershipNode[]{ l5 } );
		linkLower( l4, l1, l2, l3 );

		linkRange( l5, lowerBound, upperBound );
		// l5 is the only true node with two upper links. Both c1 and c2 list it as their lower
		// link, and c1's range ends at u2 where c2's range begins.
		linkUpper( l5, c1, c2 );
		linkLower( l5, new MembershipNode[]{ l4 } );

		linkRange( c1, t3, u2 );
		linkLower( c1, new MembershipNode[]{ l5 } );

		linkRange( c2, u2, q2 );
		linkLower( c2, new MembershipNode[]{ l5 } );

		linkRange( t1, l1, l4 );
		linkUpper( t1, new MembershipNode[]{ t4 } );

		linkRange( t2, l4, l5 );
		linkUpper( t2, new MembershipNode[]{ u1 } );

		linkRange( t3, l5, c1 );
		linkUpper( t3, new MembershipNode[]{ u2 } );

		linkRange( t4, lowerBound, l4 );
		linkUpper( t4, new MembershipNode[]{ t5 } );
		linkLower( t4, new MembershipNode[]{ t1 } );

		linkRange( u1, l4, l5 );
		linkUpper( u1, new MembershipNode[]{ q1 } );
		linkLower( u1, new MembershipNode[]{ t2 } );

		// u2 is the only false node ranged against upperBound, because it sits past l5, the last
		// interior true node.
		linkRange( u2, l5, upperBound );
		linkUpper( u2, new MembershipNode[]{ q2 } );
		linkLower( u2, new MembershipNode[]{ t3 } );

		linkRange( t5, lowerBound, l4 );
		linkUpper( t5, new MembershipNode[]{ r1 } );
		linkLower( t5, new MembershipNode[]{ t4 } );

		// Nodes at 1.0 get only lower links and nodes at 0.0 only upper links; every upper link
		// here is mirrored by a lower link on its target.
		linkRange( r1, l3, l4 );
		linkLower( r1, new MembershipNode[]{ t5 } );

		linkRange( q1, l4, l5 );
		linkLower( q1, new MembershipNode[]{ u1 } );

		linkRange( q2, l5, c2 );
		linkLower( q2, new MembershipNode[]{ u2 } );

		// Argument order fixes each node's slot in points, from l1 first to q2 last.
		fillPoints( points, l1, l2, l3, l4, l5, c1, c2, t1, t2, t3, t4, u1, u2, t5, r1, q1, q2 );

		// Each quad lists a false node, a true node, a false node from the first one's upper
		// links, then a true node from the second one's upper links: here t1 to t4 and l1 to l4.
		cells[0] = new NodeQuad( t1, l1, t4, l4 );
		cells[1] = new NodeQuad( t4, l2, t5, l4 );
		cells[2] = new NodeQuad( t5, l3, r1, l4 );
		cells[3] = new NodeQuad( t2, l4, u1, l5 );
		cells[4] = new NodeQuad( u1, l4, q1, l5 );
		// Cells 5 and 6 both hang from l5 and share u2, one closing at c1 and the other at c2.
		cells[5] = new NodeQuad( t3, l5, u2, c1 );
		cells[6] = new NodeQuad( u2, l5, q2, c2 );
	}
}
