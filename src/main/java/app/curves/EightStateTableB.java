/*
 * Builds the same eight-cell grid transposed. The A axis (true nodes) is cut at 0.25, 0.5 and
 * 0.75, and the A-not axis (false nodes) once at 0.5, which gives two A-not rows of four cells.
 * The nodes are created, linked with linkLower and linkUpper, passed to fillPoints and grouped
 * into eight NodeQuad cells. NCLow1 is the one node shared by every cell.
 */
package app.curves;

public class EightStateTableB extends BaseCurveView {
    public EightStateTableB(){
        super(8);
        // Sized for the 19 nodes passed to fillPoints: 10 on the A side and 9 on the A-not side.
        points = new MembershipNode[19];

        //node creation

        //a side
        MembershipNode n_NAstart1 = new MembershipNode(0.0f, true);
        MembershipNode n_NAstart2 = new MembershipNode(0.0f, true);
        // Each A level has a plain node and a b copy. Plain nodes appear only in the lower-row
        // quads (cells 0 to 3) and b copies only in the upper-row quads (cells 4 to 7).
        MembershipNode n_NALow1 = new MembershipNode(0.25f, true);
        MembershipNode n_NALow1b = new MembershipNode(0.25f, true);
        MembershipNode n_NALow2 = new MembershipNode(0.5f, true);
        MembershipNode n_NALow2b = new MembershipNode(0.5f, true);
        MembershipNode n_NAHigh1 = new MembershipNode(0.75f, true);
        MembershipNode n_NAHigh1b = new MembershipNode(0.75f, true);
        MembershipNode n_NAHigh2 = new MembershipNode(1.0f, true);
        MembershipNode n_NAHigh2b = new MembershipNode(1.0f, true);

        //a-not side
        MembershipNode n_NCStart1 = new MembershipNode(0.0f, false);
        MembershipNode n_NCStart2 = new MembershipNode(0.0f, false);
        MembershipNode n_NCStart3 = new MembershipNode(0.0f, false);
        MembershipNode n_NCStart4 = new MembershipNode(0.0f, false);
        MembershipNode n_NCLow1 = new MembershipNode(0.5f, false);
        MembershipNode n_NCHigh1 = new MembershipNode(1.0f, false);
        MembershipNode n_NCHigh2 = new MembershipNode(1.0f, false);
        MembershipNode n_NCHigh3 = new MembershipNode(1.0f, false);
        MembershipNode n_NCHigh4 = new MembershipNode(1.0f, false);

        //n_NAstart1
        linkLower(n_NAstart1, n_NCStart1, n_NCLow1);
        linkUpper(n_NAstart1, n_NALow1);
        //n_NAstart2
        linkLower(n_NAstart2, n_NCLow1, n_NCHigh1);
        linkUpper(n_NAstart2, n_NALow1b);

        //n_NALow1
        linkLower(n_NALow1, startPoint, n_NCLow1);
        linkUpper(n_NALow1, n_NALow2);
        linkLower(n_NALow1, n_NAstart1);
        //n_NALow1b
        linkLower(n_NALow1b, n_NCLow1, endPoint);
        linkUpper(n_NALow1b, n_NALow2b);
        linkLower(n_NALow1b, n_NAstart2);
        //n_NALow2
        linkLower(n_NALow2, startPoint, n_NCLow1);
        linkUpper(n_NALow2, n_NAHigh1);
        linkLower(n_NALow2, n_NALow1);
        //n_NALow2b
        linkLower(n_NALow2b, n_NCLow1, endPoint);
        linkUpper(n_NALow2b, n_NAHigh1b);
        linkLower(n_NALow2b, n_NALow1b);
        //n_NAHigh1
        linkLower(n_NAHigh1, startPoint, n_NCLow1);
        linkUpper(n_NAHigh1, n_NAHigh2);
        linkLower(n_NAHigh1, n_NALow2);
        //n_NAHigh1b
        linkLower(n_NAHigh1b, n_NCLow1, endPoint);
        linkUpper(n_NAHigh1b, n_NAHigh2b);
        linkLower(n_NAHigh1b, n_NALow2b);
        //n_NAHigh2
        linkLower(n_NAHigh2, n_NCStart4, n_NCLow1);
        linkLower(n_NAHigh2, n_NAHigh1);
        //n_NAHigh2b
        linkLower(n_NAHigh2b, n_NCLow1, n_NCHigh4);
        linkLower(n_NAHigh2b, n_NAHigh1b);

        //n_NCStart1
        linkLower(n_NCStart1, n_NAstart1, n_NALow1);
        linkUpper(n_NCStart1, n_NCLow1);
        //n_NCStart2
        linkLower(n_NCStart2, n_NALow1, n_NALow2);
        linkUpper(n_NCStart2, n_NCLow1);
        //n_NCStart3
        linkLower(n_NCStart3, n_NALow2, n_NAHigh1);
        linkUpper(n_NCStart3, n_NCLow1);
        //n_NCStart4
        linkLower(n_NCStart4, n_NAHigh1, n_NAHigh2);
        linkUpper(n_NCStart4, n_NCLow1);
        //n_NCLow1
        linkLower(n_NCLow1, startPoint, endPoint);
        linkUpper(n_NCLow1, n_NCHigh1, n_NCHigh2, n_NCHigh3, n_NCHigh4);
        linkLower(n_NCLow1, n_NCStart1, n_NCStart2, n_NCStart3, n_NCStart4);
        //n_NCHigh1
        linkLower(n_NCHigh1, n_NAstart2, n_NALow1b);
        linkLower(n_NCHigh1, n_NCLow1);
        //n_NCHigh2
        linkLower(n_NCHigh2, n_NALow1b, n_NALow2b);
        linkLower(n_NCHigh2, n_NCLow1);
        //n_NCHigh3
        linkLower(n_NCHigh3, n_NALow2b, n_NAHigh1b);
        linkLower(n_NCHigh3, n_NCLow1);
        //n_NCHigh4
        linkLower(n_NCHigh4, n_NAHigh1b, n_NAHigh2b);
        linkLower(n_NCHigh4, n_NCLow1);

        fillPoints(points,
                n_NAstart1, n_NAstart2, n_NALow1, n_NALow1b, n_NALow2, n_NALow2b,
                n_NAHigh1, n_NAHigh1b, n_NAHigh2, n_NAHigh2b,
                n_NCStart1, n_NCStart2, n_NCStart3, n_NCStart4, n_NCLow1, n_NCHigh1, n_NCHigh2, n_NCHigh3, n_NCHigh4
        );

        // Quad order is lower A-not, lower A, upper A-not, upper A. For example, cells[1] covers
        // A-not 0.0 to 0.5 by A 0.25 to 0.5, and cells 4 to 7 repeat the A steps for A-not 0.5 to
        // 1.0.
        cells[0] = new NodeQuad(n_NCStart1, n_NAstart1, n_NCLow1, n_NALow1);
        cells[1] = new NodeQuad(n_NCStart2, n_NALow1, n_NCLow1, n_NALow2);
        cells[2] = new NodeQuad(n_NCStart3, n_NALow2, n_NCLow1, n_NAHigh1);
        cells[3] = new NodeQuad(n_NCStart4, n_NAHigh1, n_NCLow1, n_NAHigh2);
        cells[4] = new NodeQuad(n_NCLow1, n_NAstart2, n_NCHigh1, n_NALow1b);
        cells[5] = new NodeQuad(n_NCLow1, n_NALow1b, n_NCHigh2, n_NALow2b);
        cells[6] = new NodeQuad(n_NCLow1, n_NALow2b, n_NCHigh3, n_NAHigh1b);
        cells[7] = new NodeQuad(n_NCLow1, n_NAHigh1b, n_NCHigh4, n_NAHigh2b);
    }
}
