/*
 * Builds an EditorView directly, with no activity, and loads a sticker and a text onto it. It then
 * checks which overlay a tap reports through onBlendSelected: the text at the centre, nothing at a
 * corner, and the sticker once the text is removed.
 */
package app.editor.view;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.store.ImageUtil;
import callback.BlendCallback;
import overlay.gl.OverlayBase;
import sticker.StickerOverlay;
import text.TextOverlay;

@RunWith(RobolectricTestRunner.class)
public class EditorViewTest {

    /**
     * Set only by onBlendSelected and never cleared, so a tap that reports nothing would leave the
     * previous value.
     */
    private OverlayBase selected;

    private final BlendCallback callback = new BlendCallback() {
        public void onReset() {
        }

        public void onBitmapLoaded(Bitmap bitmap) {
        }

        public void onBlendSelected(OverlayBase overlay) {
            selected = overlay;
        }

        public void onBlendApplied(OverlayBase overlay) {
        }

        public void onBlendRemoved(OverlayBase overlay) {
        }

        public void onShow() {
        }

        public void onHide() {
        }

        public void onRefresh() {
        }
    };

    private OverlayBase touch(EditorView view, float x, float y) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        return selected;
    }

    private void waitForGlThread(EditorView view) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        view.queueEvent(new Runnable() {
            public void run() {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void textAndStickerAreFoundWhereTheyLie() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // ImageUtil is set up with the application before the view loads any asset.
        ImageUtil.getInstance(app);
        EditorView view = new EditorView(app, callback);
        // onSurfaceCreated is called on the test thread here, not through queueEvent.
        view.onSurfaceCreated(null, null);
        float centre = view.screenWidth / 2f;

        // Both loads are queued to the GL thread, and waitForGlThread returns once they have run.
        view.loadBaseElement("thumbs/stickers/a/1.png");
        view.loadOverlayElement("Hello");
        waitForGlThread(view);

        // the text lies over the sticker, both in the middle of the layer
        OverlayBase text = touch(view, centre, centre);
        assertTrue(text instanceof TextOverlay);
        // Since selected is never reset, this passes only if the view calls onBlendSelected with
        // null for a tap on empty space.
        assertNull(touch(view, 1, 1));

        view.removeOverlayElement(text);
        assertTrue(touch(view, centre, centre) instanceof StickerOverlay);
    }
}
