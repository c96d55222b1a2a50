/*
 * Android MotionEvents enter through dispatch, which reduces the pointers still down into a
 * TouchEvent snapshot. begin copies that snapshot into start and asks the listener for the
 * target's placement at the same moment. Each later move then builds the output Transform from the
 * start pair and the current snapshot. The two TouchEvent and two Transform instances are
 * allocated once and refilled, so objects handed to the listener change on the next event. A
 * gesture only runs while target is non-null, that is from an ACTION_DOWN that found a target
 * until ACTION_UP or ACTION_CANCEL.
 */
package app.touch;

import android.view.MotionEvent;

/**
 * Turns one or two pointers into a move, scale and rotation of the touched object. On the first
 * pointer the listener picks the target (findTarget) and is told of the press (onPress). Whenever
 * the pointer count changes the listener reports the target's current placement (onMove), which is
 * the start of the gesture; each move then gets the start placement shifted by the pointers'
 * displacement, scaled by the change of their spread and turned by the change of their angle
 * (onTouch).
 */
public class TouchHandler<T> {

    /**
     * All callbacks run inside dispatch, in the order findTarget, onPress, onMove, then onTouch
     * for each move; onMove comes again whenever a finger is added or lifted. The Transform given
     * to onMove starts blank with all update flags false, so the listener fills in the placement
     * and the flags for what the target may do, and any flag left false keeps that scale or the
     * angle fixed for the gesture.
     */
    public interface Listener {
        Object findTarget(TouchEvent event);

        void onPress(Object target, TouchEvent event);

        void onMove(Object target, Transform transform);

        /**
         * dispatch does not look at the returned value and always returns true itself.
         */
        boolean onTouch(Object target, Transform transform, TouchEvent event);
    }

    // gesture modes, reported by TouchEvent.getFlags
    public static final int MODE_NONE = 0;
    public static final int MODE_DRAG = 1;
    public static final int MODE_PINCH = 2;

    // a spread below this many pixels is too small to scale from
    private static final float MIN_SPAN = 10f;

    private final Listener listener;
    /**
     * While null, begin and the move branch do nothing, so a press that finds no target produces
     * only onPress.
     */
    private T target;
    private final TouchEvent current = new TouchEvent();
    /**
     * Snapshot taken at the last change of pointer count; update measures displacement, spread
     * change and angle change against it.
     */
    private final TouchEvent start = new TouchEvent();
    /**
     * The target's placement at that same moment, as written by the listener's onMove.
     */
    private final Transform startTransform = new Transform();
    /**
     * Output of update, reused for every move.
     */
    private final Transform transform = new Transform();

    public TouchHandler(Listener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public boolean dispatch(MotionEvent event) {
        int action = event.getActionMasked();
        // On the final lift the snapshot counts every pointer but switches to MODE_NONE; clearing
        // target ends the gesture, so moves before the next ACTION_DOWN are ignored.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            current.set(event, -1, MODE_NONE);
            target = null;
            return true;
        }
        // a lifted pointer no longer counts
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        // Example: with two fingers down and one lifting, getPointerCount is still 2 on
        // ACTION_POINTER_UP and skip is that pointer's index, so count is 1 and the mode drops to
        // MODE_DRAG for this event.
        int count = event.getPointerCount() - (skip >= 0 ? 1 : 0);
        current.set(event, skip, count >= 2 ? MODE_PINCH : MODE_DRAG);

        if (action == MotionEvent.ACTION_DOWN) {
            // Because T is erased, the cast is not checked at runtime, so whatever object the
            // listener returns is stored.
            target = (T) listener.findTarget(current);
            listener.onPress(target, current);
            begin();
        } else if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
            // Restarting here keeps the target from jumping: when a finger joins or leaves, the
            // centre and spread change at once, and measuring from the new snapshot restarts dx
            // and dy at zero while onMove supplies the placement already reached.
            begin();
        } else if (action == MotionEvent.ACTION_MOVE && target != null) {
            update();
            listener.onTouch(target, transform, current);
        }
        return true;
    }

    /**
     * startTransform is reset before onMove so flags from an earlier gesture do not carry over,
     * and start is copied from the same snapshot the reported placement belongs to.
     */
    private void begin() {
        if (target == null) return;
        startTransform.reset();
        listener.onMove(target, startTransform);
        start.copyFrom(current);
    }

    /**
     * Works from the start values instead of adding up each move's change. Example: start.span
     * 100, current.span 150 and s.scale 2 give scale 3; start.angle 0.2, current.angle 0.7 and
     * s.angle 1 give 1.5; a centre moving from (50,50) to (80,40) gives x = s.x + 30 and y = s.y -
     * 10.
     */
    private void update() {
        Transform s = startTransform;
        float dx = current.x - start.x;
        float dy = current.y - start.y;
        float scale = s.scale, scaleX = s.scaleX, scaleY = s.scaleY, angle = s.angle;
        // Scale and angle change only when both snapshots hold two pointers; with one finger the
        // start scale and angle pass through while the position still follows.
        if (current.pointerCount >= 2 && start.pointerCount >= 2) {
            // A start spread of MIN_SPAN or less, such as two fingers 8 px apart, leaves that
            // scale at its start value instead of dividing by a tiny span.
            if (s.updateScale && start.span > MIN_SPAN) scale = s.scale * current.span / start.span;
            if (s.updateScaleXY && start.spanX > MIN_SPAN) scaleX = s.scaleX * current.spanX / start.spanX;
            if (s.updateScaleXY && start.spanY > MIN_SPAN) scaleY = s.scaleY * current.spanY / start.spanY;
            if (s.updateAngle) angle = s.angle + current.angle - start.angle;
        }
        transform.setTransform(s.x + dx, s.y + dy, s.updateScale, scale, s.updateScaleXY, scaleX, scaleY, s.updateAngle, angle);
        // deltaX and deltaY are set separately because setTransform leaves them untouched.
        transform.deltaX = dx;
        transform.deltaY = dy;
    }

    /**
     * Where the pointers are, in view pixels: their centre, spread, and the angle of the line
     * through the first two.
     */
    public static class TouchEvent {
        private float x, y, span, spanX, spanY, angle;
        private int pointerCount;
        private int flags;

        public TouchEvent() {
        }

        /**
         * skip is the index of a pointer to leave out, or -1 to count all. The centre averages
         * every counted pointer, while spread and angle use only the first two counted ones.
         */
        void set(MotionEvent event, int skip, int mode) {
            float sumX = 0, sumY = 0;
            float[] px = new float[2], py = new float[2];
            int n = 0;
            for (int i = 0; i < event.getPointerCount(); i++) {
                if (i == skip) continue;
                sumX += event.getX(i);
                sumY += event.getY(i);
                if (n < 2) {
                    px[n] = event.getX(i);
                    py[n] = event.getY(i);
                }
                n++;
            }
            pointerCount = n;
            flags = mode;
            // With no counted pointer the centre, spread and angle keep their previous values.
            if (n == 0) return;
            x = sumX / n;
            y = sumY / n;
            if (n >= 2) {
                // spanX and spanY are absolute, so they keep their sign when fingers cross.
                // Example: pointers at (100,100) and (160,180) give spanX 60, spanY 80 and span
                // 100.
                spanX = Math.abs(px[1] - px[0]);
                spanY = Math.abs(py[1] - py[0]);
                span = (float) Math.hypot(spanX, spanY);
                // Radians in (-π, π], from the first counted pointer towards the second.
                angle = (float) Math.atan2(py[1] - py[0], px[1] - px[0]);
            } else {
                span = spanX = spanY = angle = 0;
            }
        }

        /**
         * Copies every field, so start keeps values of its own while current is refilled.
         */
        public void copyFrom(TouchEvent other) {
            x = other.x;
            y = other.y;
            span = other.span;
            spanX = other.spanX;
            spanY = other.spanY;
            angle = other.angle;
            pointerCount = other.pointerCount;
            flags = other.flags;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public int getPointerCount() {
            return pointerCount;
        }

        /**
         * The gesture mode: MODE_DRAG for one pointer, MODE_PINCH for two, MODE_NONE once lifted.
         */
        public int getFlags() {
            return flags;
        }
    }

    /**
     * A placement: centre in pixels from the view centre, uniform scale, per-axis scales and angle
     * in radians. The update flags tell which of them the target takes part in. deltaX/deltaY are
     * the pointers' displacement since the gesture started.
     */
    public static class Transform {
        /**
         * Scales default to 1 so a blank Transform means no scaling.
         */
        private float x, y, scale = 1, scaleX = 1, scaleY = 1, angle;
        private boolean updateScale, updateScaleXY, updateAngle;
        private float deltaX, deltaY;

        public void setTransform(float x, float y, boolean updateScale, float scale, boolean updateScaleXY, float scaleX,
                                 float scaleY, boolean updateAngle, float angle) {
            this.x = x;
            this.y = y;
            this.updateScale = updateScale;
            this.scale = scale;
            this.updateScaleXY = updateScaleXY;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.updateAngle = updateAngle;
            this.angle = angle;
        }

        /**
         * Used by begin; all flags end false, so a listener that sets no flags gets a pure move.
         */
        void reset() {
            setTransform(0, 0, false, 1, false, 1, 1, false, 0);
            deltaX = deltaY = 0;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getScale() {
            return scale;
        }

        public float getScaleX() {
            return scaleX;
        }

        public float getScaleY() {
            return scaleY;
        }

        public float getAngle() {
            return angle;
        }

        public float getDeltaX() {
            return deltaX;
        }

        public float getDeltaY() {
            return deltaY;
        }
    }
}
