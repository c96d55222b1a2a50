/*
 * Turns holding a view into repeated clicks through a Handler: ACTION_DOWN clicks at once and
 * schedules the repeat Runnable, which reschedules itself and clicks until ACTION_UP or
 * ACTION_CANCEL removes it. The Handler is bound to the Looper of the thread that creates the
 * listener, so the repeated clicks run on that thread.
 */
package com.dorviren.blendercamera.photolib.textdemo;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * Clicks once on press, again after initialInterval ms, then every repeatInterval ms until the
 * finger is lifted. The guide view is shown while the button is used.
 */
public class RepeatTouchListener implements View.OnTouchListener {
    private final Handler handler = new Handler();
    private final int initialInterval;
    private final int repeatInterval;
    private final View guideView;
    private final View.OnClickListener clickListener;
    /**
     * The view of the latest press; the repeat Runnable clicks on it.
     */
    private View pressedView;

    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            // Rescheduling before the click keeps the spacing at repeatInterval. Example:
            // initialInterval 400 and repeatInterval 100 give clicks at 0, 400, 500 and 600 ms.
            handler.postDelayed(this, repeatInterval);
            clickListener.onClick(pressedView);
        }
    };

    public RepeatTouchListener(int initialInterval, int repeatInterval, View guideView, View.OnClickListener clickListener) {
        this.initialInterval = initialInterval;
        this.repeatInterval = repeatInterval;
        this.guideView = guideView;
        this.clickListener = clickListener;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedView = view;
                guideView.setVisibility(View.VISIBLE);
                // Removing any pending repeat first means a new press never leaves two repeat
                // chains running.
                handler.removeCallbacks(repeat);
                handler.postDelayed(repeat, initialInterval);
                view.setPressed(true);
                clickListener.onClick(view);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeat);
                view.setPressed(false);
                return true;
            // Moves and other actions return false; the view still receives them because
            // ACTION_DOWN returned true.
            default:
                return false;
        }
    }
}
