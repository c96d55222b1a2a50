/*
 * Receives the new colour int each time LineColorPicker's selection moves to a different cell.
 */
package com.dorviren.blendercamera.photolib.colorpick;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
