/*
 * Watches touches going to a RecyclerView and, through a GestureDetector, reports a tap with the
 * item view under it and that view's adapter position. It never takes over the touch stream, so
 * scrolling keeps working.
 */
package com.dorviren.blendercamera.photolib.textdemo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a single tap on an item of the background list with the item's adapter position.
 */
public class BgItemTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnBgItemClickListener {
        void onItemClick(View view, int position);
    }

    private final OnBgItemClickListener listener;
    private final GestureDetector gestureDetector;

    public BgItemTouchListener(Context context, OnBgItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here is what makes onTouchEvent report the up event that ends a
                // tap.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // Because of the short-circuit, the detector sees an event only while a child is under the
        // finger.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            // getChildAdapterPosition can return RecyclerView.NO_POSITION, and that value is
            // passed on unchanged.
            listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
        }
        // Returning false leaves the gesture with the RecyclerView.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
