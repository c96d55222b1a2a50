/*
 * Builds one curve layout in the constructor from seventeen nodes with values from 0.0 to 1.0 and
 * a true or false flag. The nodes are created before linking, because the link calls name nodes
 * declared later. The true group fans through a single hub, c1, from four nodes at 0.0 to three at
 * 1.0. The false group forms two rising chains whose consecutive pairs bound the true nodes'
 * ranges. fillPoints then stores the nodes in points, and seven quads fill cells.
 */
package app.curves;

/**
 * Curve layout with seven cells built from linked membership nodes.
 */
public class ShortLookupTable extends BaseCurveView
{
	public ShortLookupTable()
	{
		// The 7 matches the seven cells entries assigned at the end.
		super( 7 );
		// Seventeen slots, one per fillPoints argument below.
		points = new MembershipNode[ 14 + 3 ];

		// nodes flagged true
		MembershipNode l1 = new MembershipNode( 0.0f, true );
		MembershipNode l2 = new MembershipNode( 0.0f, true );
		MembershipNode l3 = new MembershipNode( 0.0f, true );
		// All four left true nodes start at 0.0, and each links up to c1 at 0.5, which links up to
		// r1, r2 and r3 at 1.0.
		MembershipNode l4 = new MembershipNode( 0.0f, true );

		MembershipNode c1 = new MembershipNode( 0.5f, true );

		MembershipNode r1 = new MembershipNode( 1.0f, true );
		MembershipNode r2 = new MembershipNode( 1.0f, true );
		MembershipNode r3 = new MembershipNode( 1.0f, true );

		// nodes flagged false
		MembershipNode t1 = new MembershipNode( 0.0f, false );
		MembershipNode t2 = new MembershipNode( 0.0f, false );
		// The false nodes form two chains: t1 to t3 (0.25) to t5 (0.5) to t7 (0.75) to q1, and t2
		// to t4 (0.333) to t6 (0.666) to q2.
		MembershipNode t3 = new MembershipNode( 0.25f, false );
		MembershipNode t4 = new MembershipNode( 0.333f, false );
		MembershipNode t5 = new MembershipNode( 0.5f, false );

		MembershipNode t6 = new MembershipNode( 0.666f, false );
		MembershipNode t7 = new MembershipNode( 0.75f, false );

		MembershipNode q1 = new MembershipNode( 1.0f, false );
		MembershipNode q2 = new MembershipNode( 1.0f, false );

		// ranges, upper and lower links of every node
		linkRange( l1, t1, t3 );
		linkUpper( l1, new MembershipNode[]{ c1 } );

		// The ranges of l1 to l4 step through consecutive pairs of the chain t1, t3, t5, t7, q1,
		// and r1 to r3 do the same along t2, t4, t6, q2.
		linkRange( l2, t3, t5 );
		linkUpper( l2, new MembershipNode[]{ c1 } );

		linkRange( l3, t5, t7 );
		linkUpper( l3, new MembershipNode[]{ c1 } );

		linkRange( l4, t7, q1 );
		linkUpper( l4, new MembershipNode[]{ c1 } );

		// c1 is the only node ranged against both lowerBound and upperBound, with four lower and
		// three upper links, each mirrored on the linked node.
		linkRange( c1, lowerBound, upperBound );
		linkUpper( c1, r1, r2, r3 );
		linkLower( c1, l1, l2, l3, l4 );

		linkRange( r1, t2, t4 );
		linkLower( r1, new MembershipNode[]{ c1 } );

		linkRange( r2, t4, t6 );
		linkLower( r2, new MembershipNode[]{ c1 } );

		linkRange( r3, t6, q2 );
		linkLower( r3, new MembershipNode[]{ c1 } );

		linkRange( t1, l1, c1 );
		linkUpper( t1, new MembershipNode[]{ t3 } );

		linkRange( t2, c1, r1 );
		linkUpper( t2, new MembershipNode[]{ t4 } );

		// False nodes on the l side (t3, t5, t7) range from lowerBound to c1, while t4 and t6 on
		// the r side range from c1 to upperBound.
		linkRange( t3, lowerBound, c1 );
		linkUpper( t3, new MembershipNode[]{ t5 } );
		linkLower( t3, new MembershipNode[]{ t1 } );

		linkRange( t4, c1, upperBound );
		linkUpper( t4, new MembershipNode[]{ t6 } );
		linkLower( t4, new MembershipNode[]{ t2 } );

		linkRange( t5, lowerBound, c1 );
		linkUpper( t5, new MembershipNode[]{ t7 } );
		linkLower( t5, new MembershipNode[]{ t3 } );

		linkRange( t6, c1, upperBound );
		linkUpper( t6, new MembershipNode[]{ q2 } );
		linkLower( t6, new MembershipNode[]{ t4 } );

		linkRange( t7, lowerBound, c1 );
		linkUpper( t7, new MembershipNode[]{ q1 } );
		linkLower( t7, new MembershipNode[]{ t5 } );

		linkRange( q1, l4, c1 );
		linkLower( q1, new MembershipNode[]{ t7 } );

		linkRange( q2, c1, r3 );
		linkLower( q2, new MembershipNode[]{ t6 } );

		// Argument order fixes each node's slot in points, from l1 first to q2 last.
		fillPoints( points, l1, l2, l3, l4, c1, r1, r2, r3, t1, t2, t3, t4, t5, t6, t7, q1, q2 );

		// Each quad lists a false node, a true node, a false node from the first one's upper
		// links, then a true node from the second one's upper links: here t1 to t3 and l1 to c1.
		cells[0] = new NodeQuad( t1, l1, t3, c1 );
		cells[1] = new NodeQuad( t3, l2, t5, c1 );
		cells[2] = new NodeQuad( t5, l3, t7, c1 );
		cells[3] = new NodeQuad( t7, l4, q1, c1 );
		// Cells 0 to 3 have c1 as their fourth node and cells 4 to 6 have it as their second, so
		// every cell touches c1.
		cells[4] = new NodeQuad( t2, c1, t4, r1 );
		cells[5] = new NodeQuad( t4, c1, t6, r2 );
		cells[6] = new NodeQuad( t6, c1, q2, r3 );
	}
}
