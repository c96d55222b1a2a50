/*
 * Draws a row of equal-width colour cells and keeps the index of the chosen one. Touches map an x
 * position to a cell, and select is the single place that changes the index, redraws and notifies
 * the listener, skipping calls that keep the same cell.
 */
package com.dorviren.blendercamera.photolib.colorpick;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A line of equal colour cells; touching a cell selects its colour. setSelectedColor ignores
 * colours that are not in the line, and the listener hears only of real changes.
 */
public class LineColorPicker extends View {
    private final Paint paint = new Paint();
    /**
     * Starts with one white cell so getColor works before setColors is called.
     */
    private int[] colors = {Color.WHITE};
    private int selected;
    private OnColorChangedListener listener;

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        // Resetting to the first cell writes the field directly and sends no onColorChanged.
        selected = 0;
        invalidate();
    }

    public void setSelectedColor(int color) {
        // The first matching cell wins; a colour not in the line leaves the selection and the
        // listener untouched.
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color) {
                select(i);
                return;
            }
        }
    }

    public int getColor() {
        return colors[selected];
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    private void select(int index) {
        if (index == selected) {
            return;
        }
        selected = index;
        invalidate();
        if (listener != null) {
            listener.onColorChanged(colors[index]);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch action, moves included, selects, so dragging walks along the cells. Example:
        // width 300, 5 colours and x 130 give 130*5/300 = 2.17, cell 2; max(width, 1) avoids
        // dividing by zero before layout.
        int index = (int) (event.getX() * colors.length / Math.max(getWidth(), 1));
        // Clamping keeps touches left of the view or past its right edge on the first or last
        // cell.
        select(Math.max(0, Math.min(colors.length - 1, index)));
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / colors.length;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            // Unselected cells lose a sixth of the height at top and bottom, so the selected cell
            // alone fills the full height.
            float inset = i == selected ? 0 : getHeight() / 6f;
            canvas.drawRect(i * cell, inset, (i + 1) * cell, getHeight() - inset, paint);
        }
    }
}
