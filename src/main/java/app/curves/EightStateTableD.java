/*
 * Builds eight cells from a single A-not chain (0.0, 0.25, 0.5, 0.75, 1.0) and four separate
 * three-node A chains, one for each A-not band, each split at its own height. The nodes are linked
 * with linkLower and linkUpper, passed to fillPoints and grouped into NodeQuad cells, two per
 * A-not band. The NS nodes are built with false and form the one A-not chain shared by all eight
 * cells.
 */
package app.curves;

public class EightStateTableD extends BaseCurveView {
    public EightStateTableD(){
        super(8);
        // 17 covers the 12 A nodes and the 5 A-not nodes passed to fillPoints.
        points = new MembershipNode[17];

        //node creation

        //a side
        MembershipNode n_NAstart1 = new MembershipNode(0.0f, true);
        MembershipNode n_NAstart2 = new MembershipNode(0.0f, true);
        MembershipNode n_NAstart3 = new MembershipNode(0.0f, true);
        MembershipNode n_NAstart4 = new MembershipNode(0.0f, true);
        MembershipNode n_NALow1 = new MembershipNode(0.2f, true);
        MembershipNode n_NALow2 = new MembershipNode(0.4f, true);
        MembershipNode n_NALow3 = new MembershipNode(0.6f, true);
        MembershipNode n_NALow4 = new MembershipNode(0.8f, true);
        MembershipNode n_NAHigh1 = new MembershipNode(1.0f, true);
        MembershipNode n_NAHigh2 = new MembershipNode(1.0f, true);
        MembershipNode n_NAHigh3 = new MembershipNode(1.0f, true);
        MembershipNode n_NAHigh4 = new MembershipNode(1.0f, true);
        MembershipNode n_NS_Start1 = new MembershipNode(0.0f, false);
        MembershipNode n_NS_Start2 = new MembershipNode(0.25f, false);
        MembershipNode n_NS_Start3 = new MembershipNode(0.5f, false);
        MembershipNode n_NS_Start4 = new MembershipNode(0.75f, false);
        MembershipNode n_NS_End = new MembershipNode(1.0f, false);

        //n_NAstart1
        linkLower(n_NAstart1, n_NS_Start1, n_NS_Start2);
        linkUpper(n_NAstart1, n_NALow1);
        //n_NAstart2
        linkLower(n_NAstart2, n_NS_Start2, n_NS_Start3);
        linkUpper(n_NAstart2, n_NALow2);
        //n_NAstart3
        linkLower(n_NAstart3, n_NS_Start3, n_NS_Start4);
        linkUpper(n_NAstart3, n_NALow3);
        //n_NAstart4
        linkLower(n_NAstart4, n_NS_Start4, n_NS_End);
        linkUpper(n_NAstart4, n_NALow4);
        //n_NALow1
        linkLower(n_NALow1, n_NS_Start1, n_NS_Start2);
        linkUpper(n_NALow1, n_NAHigh1);
        linkLower(n_NALow1, n_NAstart1);
        //n_NALow2
        linkLower(n_NALow2, n_NS_Start2, n_NS_Start3);
        linkUpper(n_NALow2, n_NAHigh2);
        linkLower(n_NALow2, n_NAstart2);
        //n_NALow3
        linkLower(n_NALow3, n_NS_Start3, n_NS_Start4);
        linkUpper(n_NALow3, n_NAHigh3);
        linkLower(n_NALow3, n_NAstart3);
        //n_NALow4
        linkLower(n_NALow4, n_NS_Start4, n_NS_End);
        linkUpper(n_NALow4, n_NAHigh4);
        linkLower(n_NALow4, n_NAstart4);
        //n_NAHigh1
        linkLower(n_NAHigh1, n_NS_Start1, n_NS_Start2);
        linkLower(n_NAHigh1, n_NALow1);
        //n_NAHigh2
        linkLower(n_NAHigh2, n_NS_Start2, n_NS_Start3);
        linkLower(n_NAHigh2, n_NALow2);
        //n_NAHigh3
        linkLower(n_NAHigh3, n_NS_Start3, n_NS_Start4);
        linkLower(n_NAHigh3, n_NALow3);
        //n_NAHigh4
        linkLower(n_NAHigh4, n_NS_Start4, n_NS_End);
        linkLower(n_NAHigh4, n_NALow4);

        //n_NS_Start1
        linkLower(n_NS_Start1, n_NAstart1, n_NAHigh1);
        linkUpper(n_NS_Start1, n_NS_Start2);
        //n_NS_Start2
        linkLower(n_NS_Start2, startPoint, endPoint);
        linkUpper(n_NS_Start2, n_NS_Start3);
        linkLower(n_NS_Start2, n_NS_Start1);
        //n_NS_Start3
        linkLower(n_NS_Start3, startPoint, endPoint);
        linkUpper(n_NS_Start3, n_NS_Start4);
        linkLower(n_NS_Start3, n_NS_Start2);
        //n_NS_Start4
        linkLower(n_NS_Start4, startPoint, endPoint);
        linkUpper(n_NS_Start4, n_NS_End);
        linkLower(n_NS_Start4, n_NS_Start3);
        //n_NS_End
        linkLower(n_NS_End, startPoint, endPoint);
        linkLower(n_NS_End, n_NS_Start4);

        fillPoints(points,
                n_NAstart1, n_NAstart2, n_NAstart3, n_NAstart4, n_NALow1,
                n_NALow2, n_NALow3, n_NALow4, n_NAHigh1, n_NAHigh2,
                n_NAHigh3, n_NAHigh4,
                n_NS_Start1, n_NS_Start2, n_NS_Start3, n_NS_Start4, n_NS_End
        );

        // cells[0] spans A-not 0.0 to 0.25 by A 0.0 to 0.2, and cells[1] spans the same A-not band
        // from A 0.2 to 1.0. Likewise, cells 6 and 7 split A-not 0.75 to 1.0 at A 0.8.
        cells[0] = new NodeQuad(n_NS_Start1, n_NAstart1, n_NS_Start2, n_NALow1);
        cells[1] = new NodeQuad(n_NS_Start1, n_NALow1, n_NS_Start2, n_NAHigh1);
        cells[2] = new NodeQuad(n_NS_Start2, n_NAstart2, n_NS_Start3, n_NALow2);
        cells[3] = new NodeQuad(n_NS_Start2, n_NALow2, n_NS_Start3, n_NAHigh2);
        cells[4] = new NodeQuad(n_NS_Start3, n_NAstart3, n_NS_Start4, n_NALow3);
        cells[5] = new NodeQuad(n_NS_Start3, n_NALow3, n_NS_Start4, n_NAHigh3);
        cells[6] = new NodeQuad(n_NS_Start4, n_NAstart4, n_NS_End, n_NALow4);
        cells[7] = new NodeQuad(n_NS_Start4, n_NALow4, n_NS_End, n_NAHigh4);

    }
}
