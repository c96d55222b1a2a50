/*
 * Holds references to the four dividers that bound one cell, in left, bottom, right, top order, so
 * a cell follows its nodes when they move.
 */
package app.curves;

public class NodeQuad  // the four dividers bounding one cell
{
    public MembershipNode left;
    public MembershipNode bottom;
    public MembershipNode right;
    public MembershipNode top;

    public NodeQuad(MembershipNode p_left, MembershipNode p_bottom, MembershipNode p_right, MembershipNode p_top) {
        left = p_left;
        bottom = p_bottom;
        right = p_right;
        top = p_top;
    }
}
