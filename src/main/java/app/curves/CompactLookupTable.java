/*
 * Builds one fixed curve layout entirely in the constructor. Sixteen nodes, each with a value from
 * 0.0 to 1.0 and a true or false flag, are created first, because every link call refers to nodes
 * declared further down and a local must exist before use. linkRange, linkUpper and linkLower then
 * wire each node to its neighbours, fillPoints stores all nodes in points, and the seven cells
 * entries group them into four-node quads.
 */
package app.curves;

/**
 * Curve layout with seven cells built from linked membership nodes.
 */
public class CompactLookupTable extends BaseCurveView
{
	public CompactLookupTable()
	{
		// The 7 matches the assignments cells[0] to cells[6] at the end; changing the cell count
		// means changing both.
		super( 7 );
		// 13 + 3 = 16 slots, one for each node passed to fillPoints.
		points = new MembershipNode[ 13 + 3 ];

		// nodes flagged true
		MembershipNode l1 = new MembershipNode( 0.0f, true );
		MembershipNode l2 = new MembershipNode( 0.0f, true );
		MembershipNode l3 = new MembershipNode( 0.0f, true );
		// Along upper links the true values climb strictly: l1, l2 or l3 at 0.0, then l4 at 0.25,
		// l5 at 0.5 and r1 at 1.0.
		MembershipNode l4 = new MembershipNode( 0.25f, true );
		MembershipNode l5 = new MembershipNode( 0.5f, true );

		MembershipNode r1 = new MembershipNode( 1.0f, true );

		// nodes flagged false
		MembershipNode t1 = new MembershipNode( 0.0f, false );
		MembershipNode t2 = new MembershipNode( 0.0f, false );
		MembershipNode t3 = new MembershipNode( 0.0f, false );

		// The false nodes form three chains rising to 1.0: t1 to y1 (0.333) to u1 (0.666) to t4,
		// then t2 to y2 to u2 to t5, and t3 straight to t6.
		MembershipNode y1 = new MembershipNode( 0.333f, false );
		MembershipNode y2 = new MembershipNode( 0.333f, false );
		MembershipNode u1 = new MembershipNode( 0.666f, false );

		MembershipNode u2 = new MembershipNode( 0.666f, false );

		MembershipNode t4 = new MembershipNode( 1.0f, false );
		MembershipNode t5 = new MembershipNode( 1.0f, false );
		MembershipNode t6 = new MembershipNode( 1.0f, false );

		// ranges, upper and lower links of every node
		linkRange( l1, t1, y1 );
		linkUpper( l1, new MembershipNode[]{ l4 } );

		linkRange( l2, y1, u1 );
		linkUpper( l2, new MembershipNode[]{ l4 } );

		linkRange( l3, u1, t4 );
		linkUpper( l3, new MembershipNode[]{ l4 } );

		// Each upper link is mirrored by a lower link on its target, such as l4 listing l1, l2 and
		// l3 below it. Range arguments come only from the opposite flag group or from lowerBound
		// and upperBound.
		linkRange( l4, lowerBound, upperBound );
		linkUpper( l4, new MembershipNode[]{ l5 } );
		linkLower( l4, l1, l2, l3 );

		linkRange( l5, lowerBound, upperBound );
		linkUpper( l5, new MembershipNode[]{ r1 } );
		linkLower( l5, new MembershipNode[]{ l4 } );

		// Nodes at 0.0 get only upper links and nodes at 1.0 only lower links, so r1 and t4 to t6
		// close their chains.
		linkRange( r1, t3, t6 );
		linkLower( r1, new MembershipNode[]{ l5 } );

		linkRange( t1, l1, l4 );
		linkUpper( t1, new MembershipNode[]{ y1 } );

		linkRange( t2, l4, l5 );
		linkUpper( t2, new MembershipNode[]{ y2 } );

		linkRange( t3, l5, r1 );
		linkUpper( t3, new MembershipNode[]{ t6 } );

		linkRange( y1, lowerBound, l4 );
		linkUpper( y1, new MembershipNode[]{ u1 } );
		linkLower( y1, new MembershipNode[]{ t1 } );

		linkRange( y2, l4, l5 );
		linkUpper( y2, new MembershipNode[]{ u2 } );
		linkLower( y2, new MembershipNode[]{ t2 } );

		linkRange( u1, lowerBound, l4 );
		linkUpper( u1, new MembershipNode[]{ t4 } );
		linkLower( u1, new MembershipNode[]{ y1 } );

		linkRange( u2, l4, l5 );
		linkUpper( u2, new MembershipNode[]{ t5 } );
		linkLower( u2, new MembershipNode[]{ y2 } );

		linkRange( t4, l3, l4 );
		linkLower( t4, new MembershipNode[]{ u1 } );

		linkRange( t5, l4, l5 );
		linkLower( t5, new MembershipNode[]{ u2 } );

		linkRange( t6, l5, r1 );
		linkLower( t6, new MembershipNode[]{ t3 } );

		// Argument order fixes each node's slot in points, from l1 first to t6 last.
		fillPoints( points, l1, l2, l3, l4, l5, r1, t1, t2, t3, y1, y2, u1, u2, t4, t5, t6 );

		// Each quad lists a false node, a true node, a false node from the first one's upper
		// links, then a true node from the second one's upper links: here t1 to y1 and l1 to l4.
		cells[0] = new NodeQuad( t1, l1, y1, l4 );
		cells[1] = new NodeQuad( y1, l2, u1, l4 );
		cells[2] = new NodeQuad( u1, l3, t4, l4 );
		// Cells 3 to 5 share l4 and l5 as their true pair and step along the false chain t2, y2,
		// u2, t5.
		cells[3] = new NodeQuad( t2, l4, y2, l5 );
		cells[4] = new NodeQuad( y2, l4, u2, l5 );
		cells[5] = new NodeQuad( u2, l4, t5, l5 );
		cells[6] = new NodeQuad( t3, l5, t6, r1 );
	}
}
