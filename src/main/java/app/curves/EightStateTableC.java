/*
 * Builds eight cells from a single A chain (0.0, 0.25, 0.5, 0.75, 1.0) and four separate
 * three-node A-not chains, one for each A band. The nodes are created, linked to their neighbours
 * with linkLower and linkUpper, passed to fillPoints and grouped into NodeQuad cells, two per A
 * band. Each band's A-not chain has its own split height, so no A-not node belongs to more than
 * one band, while the A nodes are shared between adjacent bands.
 */
package app.curves;

public class EightStateTableC extends BaseCurveView {
    public EightStateTableC(){
        super(8);
        // 17 equals the 5 A nodes plus the 12 A-not nodes passed to fillPoints.
        points = new MembershipNode[17];

        //node creation

        //a side
        MembershipNode n_NAstart1 = new MembershipNode(0.0f, true);
        // The A chain is shared: NAstart2 is the upper corner of cells 0 and 1 and the lower
        // corner of cells 2 and 3, so changing its 0.25 moves all four cells.
        MembershipNode n_NAstart2 = new MembershipNode(0.25f, true);
        MembershipNode n_NAstart3 = new MembershipNode(0.5f, true);
        MembershipNode n_NAstart4 = new MembershipNode(0.75f, true);
        MembershipNode n_NASafe = new MembershipNode(1.0f, true);

        //a-not side
        MembershipNode n_NC_Start1 = new MembershipNode(0.0f, false);
        MembershipNode n_NC_Start1b = new MembershipNode(0.0f, false);
        MembershipNode n_NC_Start1c = new MembershipNode(0.0f, false);
        MembershipNode n_NC_Start1d = new MembershipNode(0.0f, false);
        MembershipNode n_NC_Start2 = new MembershipNode(0.2f, false);
        MembershipNode n_NC_Start2b = new MembershipNode(0.4f, false);
        MembershipNode n_NC_Start2c = new MembershipNode(0.6f, false);
        MembershipNode n_NC_LowByStart3 = new MembershipNode(0.8f, false);
        MembershipNode n_NC_LowByStart4 = new MembershipNode(1.0f, false);
        MembershipNode n_NC_LowByStart4b = new MembershipNode(1.0f, false);
        MembershipNode n_NC_LowByStart4c = new MembershipNode(1.0f, false);
        MembershipNode n_NC_Safe = new MembershipNode(1.0f, false);

        //n_NAstart1
        linkLower(n_NAstart1, n_NC_Start1, n_NC_LowByStart4);
        linkUpper(n_NAstart1, n_NAstart2);
        //n_NAstart2
        linkLower(n_NAstart2, startPoint, endPoint);
        linkUpper(n_NAstart2, n_NAstart3);
        linkLower(n_NAstart2, n_NAstart1);
        //n_NAstart3
        linkLower(n_NAstart3, startPoint, endPoint);
        linkUpper(n_NAstart3, n_NAstart4);
        linkLower(n_NAstart3, n_NAstart2);
        //n_NAstart4
        linkLower(n_NAstart4, startPoint, endPoint);
        linkUpper(n_NAstart4, n_NASafe);
        linkLower(n_NAstart4, n_NAstart3);
        //n_NASafe
        linkLower(n_NASafe, n_NC_Start1d, n_NC_Safe);
        linkLower(n_NASafe, n_NAstart4);

        //n_NC_Start1
        linkLower(n_NC_Start1, n_NAstart1, n_NAstart2);
        linkUpper(n_NC_Start1, n_NC_LowByStart3);
        //n_NC_Start1b
        linkLower(n_NC_Start1b, n_NAstart2, n_NAstart3);
        linkUpper(n_NC_Start1b, n_NC_Start2c);
        //n_NC_Start1c
        linkLower(n_NC_Start1c, n_NAstart3, n_NAstart4);
        linkUpper(n_NC_Start1c, n_NC_Start2b);
        //n_NC_Start1d
        linkLower(n_NC_Start1d, n_NAstart4, n_NASafe);
        // In the last band the A-not chain runs from Start1d (0.0) through Start2 (0.2) to NC_Safe
        // (1.0).
        linkUpper(n_NC_Start1d, n_NC_Start2);
        //n_NC_Start2
        linkLower(n_NC_Start2, n_NAstart4, n_NASafe);
        linkUpper(n_NC_Start2, n_NC_Safe);
        linkLower(n_NC_Start2, n_NC_Start1d);
        //n_NC_Start2b
        linkLower(n_NC_Start2b, n_NAstart3, n_NAstart4);
        linkUpper(n_NC_Start2b, n_NC_LowByStart4c);
        linkLower(n_NC_Start2b, n_NC_Start1c);
        //n_NC_Start2c
        linkLower(n_NC_Start2c, n_NAstart2, n_NAstart3);
        linkUpper(n_NC_Start2c, n_NC_LowByStart4b);
        linkLower(n_NC_Start2c, n_NC_Start1b);
        //n_NC_LowByStart3
        linkLower(n_NC_LowByStart3, n_NAstart1, n_NAstart2);
        linkUpper(n_NC_LowByStart3, n_NC_LowByStart4);
        linkLower(n_NC_LowByStart3, n_NC_Start1);
        //n_NC_LowByStart4
        linkLower(n_NC_LowByStart4, n_NAstart1, n_NAstart2);
        linkLower(n_NC_LowByStart4, n_NC_LowByStart3);
        //n_NC_LowByStart4b
        linkLower(n_NC_LowByStart4b, n_NAstart2, n_NAstart3);
        linkLower(n_NC_LowByStart4b, n_NC_Start2c);
        //n_NC_LowByStart4c
        linkLower(n_NC_LowByStart4c, n_NAstart3, n_NAstart4);
        linkLower(n_NC_LowByStart4c, n_NC_Start2b);
        //n_NC_Safe
        linkLower(n_NC_Safe, n_NAstart4, n_NASafe);
        linkLower(n_NC_Safe, n_NC_Start2);

        fillPoints(points,
                n_NAstart1, n_NAstart2, n_NAstart3, n_NAstart4, n_NASafe,
                n_NC_Start1, n_NC_Start1b, n_NC_Start1c, n_NC_Start1d, n_NC_Start2,
                n_NC_Start2b, n_NC_Start2c, n_NC_LowByStart3, n_NC_LowByStart4,
                n_NC_LowByStart4b, n_NC_LowByStart4c, n_NC_Safe
        );

        // Cells come in pairs per A step. cells[0] takes A-not 0.0 to 0.8 and cells[1] takes 0.8
        // to 1.0, both between A 0.0 and 0.25. Each pair above splits 0.2 lower: 0.6, 0.4, 0.2.
        cells[0] = new NodeQuad(n_NC_Start1, n_NAstart1, n_NC_LowByStart3, n_NAstart2);
        cells[1] = new NodeQuad(n_NC_LowByStart3, n_NAstart1, n_NC_LowByStart4, n_NAstart2);
        cells[2] = new NodeQuad(n_NC_Start1b, n_NAstart2, n_NC_Start2c, n_NAstart3);
        cells[3] = new NodeQuad(n_NC_Start2c, n_NAstart2, n_NC_LowByStart4b, n_NAstart3);
        cells[4] = new NodeQuad(n_NC_Start1c, n_NAstart3, n_NC_Start2b, n_NAstart4);
        cells[5] = new NodeQuad(n_NC_Start2b, n_NAstart3, n_NC_LowByStart4c, n_NAstart4);
        cells[6] = new NodeQuad(n_NC_Start1d, n_NAstart4, n_NC_Start2, n_NASafe);
        cells[7] = new NodeQuad(n_NC_Start2, n_NAstart4, n_NC_Safe, n_NASafe);

    }
}
