/*
 * Drives TouchHandler with synthetic MotionEvents against one OverlayBase element, checking that
 * one finger moves it and a second finger scales it. The listener always returns the element as
 * the target. onMove seeds the Transform from the element's current centre, scale and rotation,
 * and onTouch passes the updated Transform back to the element. The assertions therefore read the
 * element's own state after each gesture.
 */
package app.touch;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.touch.TouchHandler.Transform;
import app.touch.TouchHandler.TouchEvent;
import overlay.gl.OverlayBase;

@RunWith(RobolectricTestRunner.class)
public class TouchHandlerTest {

    // a 100x100 element at the centre of a 1000x1000 view
    private final OverlayBase element = new OverlayBase("", 0, 1000, 1000, 2) {
        @Override
        public void draw() {
        }
    };

    // wired as EditorView wires it, in its default mode 1
    private final TouchHandler<OverlayBase> handler = new TouchHandler<OverlayBase>(new TouchHandler.Listener() {
        public Object findTarget(TouchEvent event) {
            return element;
        }

        public void onPress(Object target, TouchEvent event) {
        }

        public void onMove(Object target, Transform transform) {
            OverlayBase o = (OverlayBase) target;
            // Because each gesture starts from the element's current values, moves are relative
            // and successive gestures add up.
            transform.setTransform(o.getCenterX(), o.getCenterY(), true, (o.getUserScaleX() + o.getUserScaleY()) / 2,
                    false, o.getUserScaleX(), o.getUserScaleY(), true, o.getRotation());
        }

        public boolean onTouch(Object target, Transform transform, TouchEvent event) {
            return ((OverlayBase) target).handleTouch(transform, 1, event.getFlags());
        }
    });

    private static MotionEvent event(int action, float... xy) {
        // The varargs come in x,y pairs, and pointer ids are assigned by index from 0 to n-1.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times are both 0, and pressure and size are 1.
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void oneFingerMovesAndTwoFingersScale() {
        element.setContentWidth(100);
        element.setContentHeight(100);
        element.setViewSize(1000, 1000);

        handler.dispatch(event(MotionEvent.ACTION_DOWN, 500, 500));
        handler.dispatch(event(MotionEvent.ACTION_MOVE, 600, 550));
        // The finger moved by (100, 50) from 500,500, and the centre is read as an offset from the
        // view's centre, giving 100 and 50.
        assertEquals(100, element.getCenterX(), 0.01);
        assertEquals(50, element.getCenterY(), 0.01);

        // Putting pointer index 1 into the action bits marks this event as the second finger going
        // down.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        handler.dispatch(event(secondDown, 600, 550, 700, 550));
        // the fingers spread from 100 to 200 px around the same centre
        handler.dispatch(event(MotionEvent.ACTION_MOVE, 550, 550, 750, 550));
        // The fingers' distance doubles from 100 to 200 px while their midpoint stays at 650, so
        // the scale becomes 2 and the centre stays at 100.
        assertEquals(2, element.getUserScaleX(), 0.01);
        assertEquals(2, element.getUserScaleY(), 0.01);
        assertEquals(100, element.getCenterX(), 0.01);
        handler.dispatch(event(MotionEvent.ACTION_UP, 550, 550));
    }
}
