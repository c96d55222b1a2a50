/*
 * Draws one decoded picture through a single Matrix that holds its whole placement, and changes
 * that matrix from touches. setImageResource decodes the picture and clears placed, so the next
 * onDraw sizes and centres it. onDraw then paints the picture and, while inEdit, an outline with a
 * red handle on the top-left corner and a blue one on the bottom-right. onTouchEvent picks a mode
 * on ACTION_DOWN from where the press lands, applies each later move to the matrix against the
 * previous touch point, and calls the OperationListener, which must be set before a press reaches
 * a handle or the picture.
 */
package utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A sticker picture laid over the whole canvas and drawn through a matrix. Dragging the picture
 * moves it; while in edit, the top-left corner deletes it and the bottom-right corner scales and
 * rotates it. Touches outside the picture pass through to the views below.
 */
public class StickerView extends ImageView {

    public interface OperationListener {
        void onDelete();

        void onSelect(StickerView view);

        void onMoveToTop(StickerView view);
    }

    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Handle size in pixels: 12 dp scaled by screen density, so 24 px at density 2.
     */
    private final float handleRadius;
    private Bitmap bitmap;
    private OperationListener operationListener;
    private boolean inEdit;
    private boolean placed;
    /**
     * 0 means no gesture, 1 drags the picture, 2 scales and rotates from the bottom-right handle;
     * it is set on ACTION_DOWN and cleared by any action other than down or move.
     */
    private int mode;
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        super(context);
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(2);
    }

    @Override
    public void setImageResource(int resId) {
        bitmap = BitmapFactory.decodeResource(getResources(), resId);
        placed = false;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        operationListener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    // Corners of the picture on the view: top-left, top-right, bottom-right, bottom-left.
    private float[] corners() {
        // Maps the bitmap's own corners through the matrix, so the result follows any scale,
        // rotation and move; callers must already hold a bitmap.
        float[] pts = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(pts);
        return pts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // Placement waits until the view has a width, since a width of 0 would give a scale of 0;
        // after that it runs once per picture.
        if (!placed && getWidth() > 0) {
            // A new sticker starts in the middle, a third of the canvas wide.
            float scale = Math.min(getWidth(), getHeight()) / 3f / bitmap.getWidth();
            // setScale overwrites the old matrix; for example, a 900×600 view and a 300×200
            // picture give 600 / 3 / 300 ≈ 0.667, so the picture draws 200 × 133.3.
            matrix.setScale(scale, scale);
            // Centres the scaled size: (900 − 200) / 2 = 350 and (600 − 133.3) / 2 ≈ 233.3 for the
            // example above.
            matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
            placed = true;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] p = corners();
            paint.setColor(Color.WHITE);
            // The steps i = 0, 2, 4, 6 join each corner to the next one, and the modulo joins the
            // bottom-left corner back to the top-left.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], paint);
            }
            paint.setColor(Color.RED);
            canvas.drawCircle(p[0], p[1], handleRadius, paint);
            paint.setColor(Color.BLUE);
            canvas.drawCircle(p[4], p[5], handleRadius, paint);
        }
    }

    /**
     * Counts a hit within one and a half handle radii of the handle's centre, which is a larger
     * target than the drawn circle.
     */
    private boolean near(float x, float y, float px, float py) {
        return Math.hypot(x - px, y - py) <= handleRadius * 1.5;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        float[] p = corners();
        // This is the midpoint of the top-left and bottom-right corners, which stays the picture's
        // centre under any scale, rotation or move.
        float cx = (p[0] + p[4]) / 2;
        float cy = (p[1] + p[5]) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Maps the touch back into bitmap pixels through the inverse matrix, so the inside
                // test is a plain rectangle check however the picture is turned.
                float[] local = {x, y};
                Matrix inverse = new Matrix();
                matrix.invert(inverse);
                inverse.mapPoints(local);
                // Handles are tested before the picture and only while in edit, so a press on a
                // corner deletes or scales the picture instead of dragging it.
                if (inEdit && near(x, y, p[0], p[1])) {
                    operationListener.onDelete();
                    return true;
                } else if (inEdit && near(x, y, p[4], p[5])) {
                    mode = 2;
                } else if (local[0] >= 0 && local[1] >= 0 && local[0] <= bitmap.getWidth() && local[1] <= bitmap.getHeight()) {
                    mode = 1;
                    operationListener.onSelect(this);
                    operationListener.onMoveToTop(this);
                } else {
                    // Declining ACTION_DOWN means no further events of this gesture come here, so
                    // the touch reaches the views below.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == 2) {
                    // Ratio of the finger's distance from the centre now to before: 50 px then 75
                    // px gives 1.5. The earlier distance counts as at least 1 px, so a press on
                    // the centre cannot divide by 0.
                    float scale = (float) (Math.hypot(x - cx, y - cy) / Math.max(1, Math.hypot(lastX - cx, lastY - cy)));
                    double turn = Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx);
                    // Both steps are applied about the same centre, so the centre stays in place
                    // while the picture grows and turns by the swept angle.
                    matrix.postScale(scale, scale, cx, cy);
                    matrix.postRotate((float) Math.toDegrees(turn), cx, cy);
                }
                invalidate();
                break;
            default:
                // Up, cancel and every other action end the gesture, so later moves are ignored
                // until a new press.
                mode = 0;
                break;
        }
        // Stored for every handled event, including the down, so the first move is measured from
        // the press point.
        lastX = x;
        lastY = y;
        return true;
    }
}
