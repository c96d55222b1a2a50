/*
 * Builds seven cells over an A axis (true nodes) and an A-not axis (false nodes) in three A bands.
 * The first band, A 0.0 to 0.5, is one cell over the whole A-not range. The bands A 0.5 to 0.75
 * and A 0.75 to 1.0 each have three cells, cut at 0.333 and 0.666 along A-not. The nodes are
 * linked with linkLower and linkUpper, passed to fillPoints and grouped into NodeQuad cells.
 */
package app.curves;

public class SevenStateTableA extends BaseCurveView {
    public SevenStateTableA(){
        super(7);
        // 16 equals the 6 A nodes plus the 10 A-not nodes passed to fillPoints.
        points = new MembershipNode[16];

//node creation
        //A side
        MembershipNode n_Anos = new MembershipNode(0.0f, true);
        MembershipNode n_Ahalf = new MembershipNode(0.5f, true);
        MembershipNode n_AmoreS = new MembershipNode(0.75f, true);
        // Afull, AmoreM and AmoreL all sit at 1.0 but are separate top corners of cells 4, 5 and
        // 6.
        MembershipNode n_Afull = new MembershipNode(1.0f, true);
        MembershipNode n_AmoreM = new MembershipNode(1.0f, true);
        MembershipNode n_AmoreL = new MembershipNode(1.0f, true);

        //A-not side
        MembershipNode n_NAempty = new MembershipNode(0.0f, false);
        MembershipNode n_NAbelowS = new MembershipNode(0.0f, false);
        MembershipNode n_NAbelowM = new MembershipNode(0.0f, false);
        // Because the cuts are 0.333 and 0.666, the three A-not columns are 0.333, 0.333 and 0.334
        // wide.
        MembershipNode n_NAbelowH = new MembershipNode(0.333f, false);
        MembershipNode n_NAbelowSM = new MembershipNode(0.333f, false);
        MembershipNode n_NAabovehalf = new MembershipNode(0.666f, false);
        MembershipNode n_NAaboveL = new MembershipNode(0.666f, false);
        MembershipNode n_NAaboveM = new MembershipNode(1.0f, false);
        MembershipNode n_NAaboveI = new MembershipNode(1.0f, false);
        MembershipNode n_NAaboveSM = new MembershipNode(1.0f, false);

        linkLower(n_Anos, n_NAempty, n_NAaboveM);
        linkUpper(n_Anos, n_Ahalf);

        linkLower(n_Ahalf, startPoint, endPoint);
        linkUpper(n_Ahalf, n_AmoreS);
        linkLower(n_Ahalf, n_Anos);

        // AmoreS at 0.75 is in cells 1 to 6, so it spans startPoint to endPoint and links upward
        // to all three top nodes.
        linkLower(n_AmoreS, startPoint, endPoint);
        linkUpper(n_AmoreS, n_Afull, n_AmoreM, n_AmoreL);
        linkLower(n_AmoreS, n_Ahalf);

        linkLower(n_Afull, n_NAbelowM, n_NAbelowSM);
        linkLower(n_Afull, n_AmoreS);

        linkLower(n_AmoreM, n_NAbelowSM, n_NAaboveL);
        linkLower(n_AmoreM, n_AmoreS);

        linkLower(n_AmoreL, n_NAaboveL, n_NAaboveSM);
        linkLower(n_AmoreL, n_AmoreS);

        // The first band has only two A-not nodes, 0.0 and 1.0, because cells[0] is not cut along
        // A-not.
        linkLower(n_NAempty, n_Anos, n_Ahalf);
        linkUpper(n_NAempty, n_NAaboveM);

        linkLower(n_NAbelowS, n_Ahalf, n_AmoreS);
        linkUpper(n_NAbelowS, n_NAbelowH);

        linkLower(n_NAbelowM, n_AmoreS, n_Afull);
        linkUpper(n_NAbelowM, n_NAbelowSM);

        // Middle A-not nodes get the A band they sit in; the ones in the top band get AmoreS and
        // endPoint.
        linkLower(n_NAbelowH, n_Ahalf, n_AmoreS);
        linkUpper(n_NAbelowH, n_NAabovehalf);
        linkLower(n_NAbelowH, n_NAbelowS);

        linkLower(n_NAbelowSM, n_AmoreS, endPoint);
        linkUpper(n_NAbelowSM, n_NAaboveL);
        linkLower(n_NAbelowSM, n_NAbelowM);

        linkLower(n_NAabovehalf, n_Ahalf, n_AmoreS);
        linkUpper(n_NAabovehalf, n_NAaboveI);
        linkLower(n_NAabovehalf, n_NAbelowH);

        linkLower(n_NAaboveL, n_AmoreS, endPoint);
        linkUpper(n_NAaboveL, n_NAaboveSM);
        linkLower(n_NAaboveL, n_NAbelowSM);

        linkLower(n_NAaboveM, n_Anos, n_Ahalf);
        linkLower(n_NAaboveM, n_NAempty);

        linkLower(n_NAaboveI, n_Ahalf, n_AmoreS);
        linkLower(n_NAaboveI, n_NAabovehalf);

        linkLower(n_NAaboveSM, n_AmoreS, n_AmoreL);
        linkLower(n_NAaboveSM, n_NAaboveL);

        fillPoints(points,
                n_Anos, n_Ahalf, n_AmoreS, n_Afull, n_AmoreM, n_AmoreL,
                n_NAempty, n_NAbelowS, n_NAbelowM, n_NAbelowH, n_NAbelowSM, n_NAabovehalf, n_NAaboveL, n_NAaboveM, n_NAaboveI, n_NAaboveSM
        );

        // Quad order is lower A-not, lower A, upper A-not, upper A, so cells[4] covers A 0.75 to
        // 1.0 by A-not 0.0 to 0.333.
        cells[0] = new NodeQuad(n_NAempty, n_Anos, n_NAaboveM, n_Ahalf);
        cells[1] = new NodeQuad(n_NAbelowS, n_Ahalf, n_NAbelowH, n_AmoreS);
        cells[2] = new NodeQuad(n_NAbelowH, n_Ahalf, n_NAabovehalf, n_AmoreS);
        cells[3] = new NodeQuad(n_NAabovehalf, n_Ahalf, n_NAaboveI, n_AmoreS);
        cells[4] = new NodeQuad(n_NAbelowM, n_AmoreS, n_NAbelowSM, n_Afull);
        cells[5] = new NodeQuad(n_NAbelowSM, n_AmoreS, n_NAaboveL, n_AmoreM);
        cells[6] = new NodeQuad(n_NAaboveL, n_AmoreS, n_NAaboveSM, n_AmoreL);
    }
}
