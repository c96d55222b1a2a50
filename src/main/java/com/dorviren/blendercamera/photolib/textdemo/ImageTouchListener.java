/*
 * Moves the touched view: one finger drags it by the raw screen movement since the previous event,
 * and a second finger starts a pinch that scales it relative to the spread and scale at that
 * moment. State lives in fields, so one instance tracks one gesture at a time.
 */
package com.dorviren.blendercamera.photolib.textdemo;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger and zooms it with two.
 */
public class ImageTouchListener implements View.OnTouchListener {
    private float lastX;
    private float lastY;
    private float startSpan;
    private float startScale;

    private static float span(MotionEvent event) {
        // Distance between the first two pointers; called only while at least two are down.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpan = span(event);
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // Example: startScale 1, startSpan 200 and a current span of 300 give scale
                    // 1.5; a start spread of 0 skips scaling instead of dividing by zero.
                    if (startSpan > 0) {
                        view.setScaleX(startScale * span(event) / startSpan);
                        view.setScaleY(view.getScaleX());
                    }
                } else {
                    // Raw coordinates are used because the view moves under the finger, which
                    // would shift view-local coordinates.
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                break;
            default:
                break;
        }
        // Updated after every event, ACTION_DOWN included, so the first move's delta is measured
        // from the press.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
