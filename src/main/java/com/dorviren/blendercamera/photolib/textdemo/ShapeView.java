/*
 * Paints a filled rectangle inside a FrameLayout and carries four corner handle views. Its own
 * onTouchEvent drags it by raw screen deltas, the two lower handles get a HandleListener that
 * rotates or scales about the centre, and the upper handles take clicks. Each drag, rotate and
 * scale gesture reports down, move and up to an optional OnShapeTransformListener. Subclasses can
 * override onDeleted and onEditRequested, and clear fillShape to draw their own content.
 */
package com.dorviren.blendercamera.photolib.textdemo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A movable item of the text screen. Dragging the body moves it, the bottom-right handle scales
 * it, the bottom-left handle rotates it, the top-left handle deletes it and the top-right handle
 * asks for an edit. The border and the handles show while it is selected. A plain ShapeView is a
 * filled rectangle in its color.
 */
public class ShapeView extends FrameLayout {

    /**
     * Each move callback comes after the position, scale or rotation has been changed for that
     * event; ACTION_CANCEL sends no up callback.
     */
    public interface OnShapeTransformListener {
        void onScaleDown(View view);

        void onScaleMove(View view);

        void onScaleUp(View view);

        void onRotateDown(View view);

        void onRotateMove(View view);

        void onRotateUp(View view);

        void onTouchDown(View view);

        void onTouchMove(View view);

        void onTouchUp(View view);
    }

    protected OnShapeTransformListener transformListener;
    /**
     * When false, onDraw paints no fill, leaving the drawing to children or a subclass.
     */
    protected boolean fillShape = true;
    /**
     * 24 dp; the rectangle is inset by half of it, so each handle's centre sits on a corner of the
     * rectangle.
     */
    protected final int handleSize;
    /**
     * Index 0 is top-left, 1 top-right, 2 bottom-left and 3 bottom-right, matching the gravities
     * in the constructor.
     */
    private final View[] handles = new View[4];
    private final Paint borderPaint = new Paint();
    private final Paint fillPaint = new Paint();
    private boolean borderVisible;
    private int color = Color.WHITE;
    private float lastX;
    private float lastY;
    /**
     * One pair of fields serves both handles; a press on either handle overwrites them.
     */
    private float startValue;
    private float startTouch;

    public ShapeView(Context context) {
        super(context);
        // FrameLayout skips onDraw by default; this turns it back on so the fill is painted.
        setWillNotDraw(false);
        handleSize = DimenUtils.toPixels(context, 24);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.WHITE);
        int[] gravities = {Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT, Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT};
        int[] colors = {Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW};
        for (int i = 0; i < 4; i++) {
            handles[i] = new View(context);
            handles[i].setBackgroundColor(colors[i]);
            addView(handles[i], new LayoutParams(handleSize, handleSize, gravities[i]));
        }
        handles[0].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(ShapeView.this);
                onDeleted();
            }
        });
        handles[1].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onEditRequested();
            }
        });
        handles[2].setOnTouchListener(new HandleListener(true));
        handles[3].setOnTouchListener(new HandleListener(false));
        // Starts unselected, with the handles gone.
        setBorderVisibility(false);
    }

    protected void onDeleted() {
    }

    protected void onEditRequested() {
    }

    public void setOnShapeTransformListener(OnShapeTransformListener listener) {
        transformListener = listener;
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        for (View handle : handles) {
            // GONE handles take no touches, so the corners work only while the border shows.
            handle.setVisibility(visible ? VISIBLE : GONE);
        }
        invalidate();
    }

    public boolean getBorderVisibility() {
        return borderVisible;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public String getColorType() {
        return "color";
    }

    public void setAlphaProg(int progress) {
        // Progress runs 0 to 255; 128 gives an alpha of about 0.5.
        setAlpha(progress / 255f);
    }

    // Keeps saturation and value, and sets the hue to progress degrees.
    public void setHueProg(int progress) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[0] = progress % 360;
        // The colour's own alpha channel is kept.
        setColor(Color.HSVToColor(Color.alpha(color), hsv));
    }

    public void incrX() {
        // Nudges by 5 px; decX, incrY and decY do the same in the other directions.
        setX(getX() + 5);
    }

    public void decX() {
        setX(getX() - 5);
    }

    public void incrY() {
        setY(getY() + 5);
    }

    public void decY() {
        setY(getY() - 5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int inset = handleSize / 2;
        if (fillShape) {
            fillPaint.setColor(color);
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, fillPaint);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The border is drawn after the children, so it lies over the handles and any subclass
        // content.
        super.dispatchDraw(canvas);
        if (borderVisible) {
            int inset = handleSize / 2;
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, borderPaint);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates stay valid while setX and setY move the view under the finger.
                lastX = event.getRawX();
                lastY = event.getRawY();
                if (transformListener != null) {
                    transformListener.onTouchDown(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                setX(getX() + event.getRawX() - lastX);
                setY(getY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                if (transformListener != null) {
                    transformListener.onTouchMove(this);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (transformListener != null) {
                    transformListener.onTouchUp(this);
                }
                return true;
            // Other actions, ACTION_CANCEL included, are consumed without a callback.
            default:
                return true;
        }
    }

    /**
     * Rotates (bottom-left handle) or scales (bottom-right handle) around the view's centre, by
     * the angle or distance of the finger from that centre.
     */
    private class HandleListener implements OnTouchListener {
        private final boolean rotate;

        HandleListener(boolean rotate) {
            this.rotate = rotate;
        }

        private float measure(MotionEvent event) {
            // Converts the raw touch into the parent's coordinates by subtracting the parent's
            // screen position, then measures from the view's centre there; getX includes the
            // translation.
            int[] at = new int[2];
            ((View) getParent()).getLocationOnScreen(at);
            float dx = event.getRawX() - at[0] - (getX() + getWidth() / 2f);
            float dy = event.getRawY() - at[1] - (getY() + getHeight() / 2f);
            // Rotation measures the angle from atan2 in degrees, scaling measures the distance in
            // pixels.
            return rotate ? (float) Math.toDegrees(Math.atan2(dy, dx)) : (float) Math.hypot(dx, dy);
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startTouch = measure(event);
                    // The finger's measure and the view's value are both captured at the press, so
                    // moves apply only the change since then.
                    startValue = rotate ? getRotation() : getScaleX();
                    if (transformListener != null) {
                        if (rotate) {
                            transformListener.onRotateDown(ShapeView.this);
                        } else {
                            transformListener.onScaleDown(ShapeView.this);
                        }
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (rotate) {
                        // Example: rotation 30, a press at 45 degrees and the finger now at 90
                        // give 75. Crossing the ±180 line shifts the measure by 360, which leaves
                        // the drawn angle the same.
                        setRotation(startValue + measure(event) - startTouch);
                    } else if (startTouch > 0) {
                        setScaleX(startValue * measure(event) / startTouch);
                        setScaleY(getScaleX());
                    }
                    if (transformListener != null) {
                        if (rotate) {
                            transformListener.onRotateMove(ShapeView.this);
                        } else {
                            transformListener.onScaleMove(ShapeView.this);
                        }
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (transformListener != null) {
                        if (rotate) {
                            transformListener.onRotateUp(ShapeView.this);
                        } else {
                            transformListener.onScaleUp(ShapeView.this);
                        }
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
