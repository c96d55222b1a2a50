/*
 * A movable divider on the unit square: value is a y position when vertical is true and an x
 * position otherwise. contains hit-tests a point against a thin band around the divider, spanning
 * lowerNeighbor to upperNeighbor across it. clamp sets value from a pointer coordinate, keeping a
 * gap from the lowerNeighbors and upperNeighbors arrays.
 */
package app.curves;

public class MembershipNode    // a divider line whose position is bounded by its neighbours
{
    /**
     * The arrays bound value in clamp, and getWidth halves width only when both arrays are set.
     */
    public MembershipNode[] upperNeighbors;
    /**
     * The single neighbours give the band's extent across the divider in contains, which throws
     * NullPointerException unless both are set.
     */
    public MembershipNode upperNeighbor;
    public MembershipNode[] lowerNeighbors;
    public MembershipNode lowerNeighbor;

    private float width = .01f;
    public float value;
    private boolean vertical;

    public MembershipNode(float p_value, boolean p_vertical) {
        value = p_value;
        vertical = p_vertical;
    }

    /**
     * Starts from 1, so a null or empty array gives 1 and values above 1 never win;
     * maxNeighborValue mirrors this from 0.
     */
    private float minNeighborValue(MembershipNode[] nodes) {
        float minValue = 1;
        if (nodes != null) {
            for (MembershipNode node : nodes) {
                if (node.value < minValue) {
                    minValue = node.value;
                }
            }
        }
        return minValue;
    }

    private float maxNeighborValue(MembershipNode[] nodes) {
        float maxValue = 0;
        if (nodes != null) {
            for (MembershipNode node : nodes) {
                if (node.value > maxValue) {
                    maxValue = node.value;
                }
            }
        }
        return maxValue;
    }

    /**
     * Example: with the default .01, a divider with neighbours on both sides reports .005, and an
     * edge divider reports .01.
     */
    public float getWidth() {
        if ((lowerNeighbors == null) || (upperNeighbors == null)) {
            return width;
        }
        return width / 2;
    }

    public void setWidth(float p_width) {
        width = p_width;
    }

    public boolean contains(float p_x, float p_y) {
        float value;
        if (vertical) {
            // The band centre shifts half a width toward the pointer's side.
            if (p_y > this.value) {
                value = this.value + width / 2;
            } else {
                value = this.value - width / 2;
            }
        } else {
            if (p_x > this.value) {
                value = this.value + width / 2;
            } else {
                value = this.value - width / 2;
            }
        }
        float minX, minY, maxX, maxY;
        // The box is ±.05 along the divider's own axis and runs from neighbour to neighbour across
        // it, with inclusive bounds. Example: vertical at .5, width .01 and p_y .52 gives .505, so
        // y runs .455 to .555.
        minX = vertical ? lowerNeighbor.value : (value - .05f);
        minY = vertical ? (value - .05f) : lowerNeighbor.value;
        maxX = vertical ? upperNeighbor.value : (value + .05f);
        maxY = vertical ? (value + .05f) : upperNeighbor.value;
        return !((p_x < minX) || (p_x > maxX) || (p_y < minY) || (p_y > maxY));
    }

    public void clamp(float mX, float mY) {
        float value;
        if (vertical) {
            value = mY;
        } else {
            value = mX;
        }
        float minV;
        if (lowerNeighbors == null) {
            minV = 0;
        } else {
            // Example: a lower neighbour at .2 with width .01 gives .2 + .15 + .015 = .365.
            minV = maxNeighborValue(lowerNeighbors) + .15f + width * 3 / 2;
        }
        float maxV;
        if (upperNeighbors == null) {
            maxV = 1;
        } else {
            maxV = minNeighborValue(upperNeighbors) - .15f - width * 3 / 2;
        }
        // If the bounds cross, the lower check runs first, so a value below minV ends at minV and
        // any other value ends at maxV.
        if (value < minV) {
            value = minV;
        } else if (value > maxV) {
            value = maxV;
        }
        this.value = value;
    }
}
