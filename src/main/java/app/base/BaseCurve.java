/*
 * Declares one call, setMode, taking an int whose meaning each shape decides.
 */
package app.base;

/**
 * Base type of the collage shapes; LevelBuilder gives each shape its position in the group.
 */
public interface BaseCurve {
    public void setMode(int mode);
}
