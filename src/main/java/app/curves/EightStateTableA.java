/*
 * Builds a grid of eight cells over two axes: an A axis, whose nodes are made with true, and an
 * A-not axis, whose nodes are made with false, both running from 0.0 to 1.0. The A axis is cut
 * once, at 0.5. The A-not axis is cut in quarters, which gives two A rows of four cells each. The
 * constructor creates the nodes as locals, links each node to its neighbours with linkLower and
 * linkUpper, registers them all with fillPoints, then groups them four at a time into NodeQuad
 * cells.
 */
package app.curves;

public class EightStateTableA extends BaseCurveView {
    public EightStateTableA(){
        super(8);
        // The array size equals the 19 nodes passed to fillPoints: 9 on the A side and 10 on the
        // A-not side. Adding or removing a node means changing both.
        points = new MembershipNode[19];

        //node creation

        //a side
        MembershipNode n_NAstart1 = new MembershipNode(0.0f, true);
        // The four start nodes all sit at A 0.0 but are separate objects, so each lower-row cell
        // has its own bottom corner with its own A-not pair.
        MembershipNode n_NAstart2 = new MembershipNode(0.0f, true);
        MembershipNode n_NAstart3 = new MembershipNode(0.0f, true);
        MembershipNode n_NAstart4 = new MembershipNode(0.0f, true);
        MembershipNode n_NAhalf = new MembershipNode(0.5f, true);
        MembershipNode n_NAAboveS = new MembershipNode(1.0f, true);
        MembershipNode n_NAAboveM = new MembershipNode(1.0f, true);
        MembershipNode n_NAAboveL = new MembershipNode(1.0f, true);
        MembershipNode n_NAAboveI = new MembershipNode(1.0f, true);

        //a-not side
        MembershipNode n_NCEmpty = new MembershipNode(0.0f, false);
        // Neighbouring cells share their A-not nodes. For example, NCBelowM is the top of cells[0]
        // and the bottom of cells[1], so changing its 0.25 moves the edge of both cells.
        MembershipNode n_NCBelowS = new MembershipNode(0.0f, false);
        MembershipNode n_NCBelowM = new MembershipNode(0.25f, false);
        MembershipNode n_NCBelowL = new MembershipNode(0.25f, false);
        MembershipNode n_NCBelowH1 = new MembershipNode(0.5f, false);
        MembershipNode n_NCBelowH2 = new MembershipNode(0.5f, false);
        MembershipNode n_NCBelowH3 = new MembershipNode(0.75f, false);
        MembershipNode n_NCBelowH4 = new MembershipNode(0.75f, false);
        MembershipNode n_NCFully = new MembershipNode(1.0f, false);
        MembershipNode n_NCSafe = new MembershipNode(1.0f, false);

        //n_NAstart1
        linkLower(n_NAstart1, n_NCEmpty, n_NCBelowM);
        // linkLower receives the two A-not nodes at the edges of this node's cell (0.0 and 0.25
        // for cells[0]), and linkUpper receives the shared 0.5 node.
        linkUpper(n_NAstart1, n_NAhalf);
        //n_NAstart2
        linkLower(n_NAstart2, n_NCBelowM, n_NCBelowH1);
        linkUpper(n_NAstart2, n_NAhalf);
        //n_NAstart3
        linkLower(n_NAstart3, n_NCBelowH1, n_NCBelowH3);
        linkUpper(n_NAstart3, n_NAhalf);
        //n_NAstart4
        linkLower(n_NAstart4, n_NCBelowH3, n_NCFully);
        linkUpper(n_NAstart4, n_NAhalf);

        //n_NAhalf
        linkLower(n_NAhalf, startPoint, endPoint);
        linkUpper(n_NAhalf, n_NAAboveS, n_NAAboveM, n_NAAboveL, n_NAAboveI);
        linkLower(n_NAhalf, n_NAstart1, n_NAstart2, n_NAstart3, n_NAstart4);

        //n_NAAboveS
        linkLower(n_NAAboveS, n_NCBelowS, n_NCBelowL);
        // Top nodes get no linkUpper; their single-node linkLower points back to NAhalf.
        linkLower(n_NAAboveS, n_NAhalf);
        //n_NAAboveM
        linkLower(n_NAAboveM, n_NCBelowL, n_NCBelowH2);
        linkLower(n_NAAboveM, n_NAhalf);
        //n_NAAboveL
        linkLower(n_NAAboveL, n_NCBelowH2, n_NCBelowH4);
        linkLower(n_NAAboveL, n_NAhalf);
        //n_NAAboveI
        linkLower(n_NAAboveI, n_NCBelowH4, n_NCSafe);
        linkLower(n_NAAboveI, n_NAhalf);

        //n_NCEmpty
        linkLower(n_NCEmpty, n_NAstart1, n_NAhalf);
        linkUpper(n_NCEmpty, n_NCBelowM);
        //n_NCBelowS
        linkLower(n_NCBelowS, n_NAhalf, n_NAAboveS);
        linkUpper(n_NCBelowS, n_NCBelowL);
        //n_NCBelowM
        linkLower(n_NCBelowM, startPoint, n_NAhalf);
        linkUpper(n_NCBelowM, n_NCBelowH1);
        linkLower(n_NCBelowM, n_NCEmpty);
        //n_NCBelowL
        linkLower(n_NCBelowL, n_NAhalf, endPoint);
        linkUpper(n_NCBelowL, n_NCBelowH2);
        linkLower(n_NCBelowL, n_NCBelowS);
        //n_NCBelowH1
        linkLower(n_NCBelowH1, startPoint, n_NAhalf);
        linkUpper(n_NCBelowH1, n_NCBelowH3);
        linkLower(n_NCBelowH1, n_NCBelowM);
        //n_NCBelowH2
        linkLower(n_NCBelowH2, n_NAhalf, endPoint);
        linkUpper(n_NCBelowH2, n_NCBelowH4);
        linkLower(n_NCBelowH2, n_NCBelowL);
        //n_NCBelowH3
        linkLower(n_NCBelowH3, startPoint, n_NAhalf);
        linkUpper(n_NCBelowH3, n_NCFully);
        linkLower(n_NCBelowH3, n_NCBelowH1);
        //n_NCBelowH4
        linkLower(n_NCBelowH4, n_NAhalf, endPoint);
        linkUpper(n_NCBelowH4, n_NCSafe);
        linkLower(n_NCBelowH4, n_NCBelowH2);
        //n_NCFully
        linkLower(n_NCFully, n_NAstart4, n_NAhalf);
        linkLower(n_NCFully, n_NCBelowH3);
        //n_NCSafe
        linkLower(n_NCSafe, n_NAhalf, n_NAAboveI);
        linkLower(n_NCSafe, n_NCBelowH4);

        fillPoints(points,
                n_NAstart1, n_NAstart2, n_NAstart3, n_NAstart4, n_NAhalf,
                n_NAAboveS, n_NAAboveM, n_NAAboveL, n_NAAboveI, n_NCEmpty,
                n_NCBelowS, n_NCBelowM, n_NCBelowL, n_NCBelowH1, n_NCBelowH2,
                n_NCBelowH3, n_NCBelowH4, n_NCFully, n_NCSafe
        );

        //cells
        cells[0] = new NodeQuad(n_NCEmpty, n_NAstart1, n_NCBelowM, n_NAhalf);
        cells[1] = new NodeQuad(n_NCBelowM, n_NAstart2, n_NCBelowH1, n_NAhalf);
        cells[2] = new NodeQuad(n_NCBelowH1, n_NAstart3, n_NCBelowH3, n_NAhalf);
        cells[3] = new NodeQuad(n_NCBelowH3, n_NAstart4, n_NCFully, n_NAhalf);
        cells[4] = new NodeQuad(n_NCBelowS, n_NAhalf, n_NCBelowL, n_NAAboveS);
        cells[5] = new NodeQuad(n_NCBelowL, n_NAhalf, n_NCBelowH2, n_NAAboveM);
        cells[6] = new NodeQuad(n_NCBelowH2, n_NAhalf, n_NCBelowH4, n_NAAboveL);
        cells[7] = new NodeQuad(n_NCBelowH4, n_NAhalf, n_NCSafe, n_NAAboveI);
    }
}
