/*
 * Drives FiltersCameraActivity under Robolectric with native graphics, calling CameraView's
 * renderer callbacks by hand on its GL thread. start opens the activity and renders the first
 * frame. onGlThread runs each GL step and then flushes the UI tasks it posted, so later assertions
 * see both threads' work. capture presses the shutter, draws a frame and checks that one JPEG is
 * in the picture folder. The tests cover choosing an effect, plain capture, capture for an
 * ACTION_IMAGE_CAPTURE caller, tap-to-focus and zoom after a camera switch.
 */
package com.dorviren.blendercamera.photolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;

import com.dorviren.blendercamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.core.BlendInfo;
import app.editor.view.CameraView;
import app.effects.BrannanEffect;
import app.store.ImageUtil;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FiltersCameraActivityTest {

    /** Starts the camera and drives its renderer up to the first shown frame. */
    public static CameraView start(Intent intent) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(FiltersCameraActivity.class, intent).setup().get();
        // The camera view is the first child of preview_rl.
        CameraView view = (CameraView) ((ViewGroup) activity.findViewById(R.id.preview_rl)).getChildAt(0);
        onGlThread(view, () -> {
            view.onSurfaceCreated(null, null);
            // A 480 by 480 surface is reported before the first draw.
            view.onSurfaceChanged(null, 480, 480);
            view.onDrawFrame(null);
        });
        // The shadow camera must be previewing once the first frame has been drawn.
        assertTrue(shadowOf(view.getCamera()).isPreviewing());
        return view;
    }

    /** Runs the step on the GL thread, as the renderer's calls come, then what it posted to the UI. */
    private static void onGlThread(CameraView view, Runnable step) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // Queued events run in order on the GL thread, so the countdown queued after the step
        // fires only once the step has finished.
        view.queueEvent(step);
        view.queueEvent(done::countDown);
        // Fails the test if the GL thread does not reach the countdown within ten seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Runs delayed UI tasks too, so anything the step posted with a delay is done before
        // returning.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }

    private File capture(CameraView view) throws Exception {
        Activity activity = (Activity) view.getContext();
        activity.findViewById(R.id.camera_capture_ib).performClick();
        // One frame is drawn after the click, and the picture is expected to exist once it
        // finishes.
        onGlThread(view, () -> view.onDrawFrame(null));
        File[] files = ImageUtil.getInstance(activity).getPictureDir().listFiles();
        // Exactly one file must be present: the one this capture wrote.
        assertEquals(1, files.length);
        // The name must be eight digits, an underscore, six digits and .jpg.
        assertTrue(files[0].getName().matches("\\d{8}_\\d{6}\\.jpg"));
        try (FileInputStream in = new FileInputStream(files[0])) {
            // 0xFF 0xD8 is the JPEG start-of-image marker.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        return files[0];
    }

    @Test
    public void pickedEffectBecomesThePreviewsOperation() throws Exception {
        CameraView view = start(new Intent(RuntimeEnvironment.getApplication(), FiltersCameraActivity.class));
        Activity activity = (Activity) view.getContext();
        activity.findViewById(R.id.camera_effect_btn).performClick();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        GridView grid = activity.findViewById(R.id.ops_gv);
        // Position 10 of the ops grid must map to BrannanEffect.
        grid.performItemClick(null, 10, 10);
        // The empty step only waits for the GL queue to drain, so any change the click queued for
        // the GL thread has run before the fields are read.
        onGlThread(view, () -> { });
        // Reads private fields by reflection: the view's rootElement, then its filters array,
        // whose first entry must be the picked effect.
        Object root = ReflectionHelpers.getField(view, "rootElement");
        BlendInfo[] filters = ReflectionHelpers.getField(root, "filters");
        assertTrue(filters[0] instanceof BrannanEffect);
    }

    @Test
    public void captureWritesAJpegInThePictureFolder() throws Exception {
        CameraView view = start(new Intent(RuntimeEnvironment.getApplication(), FiltersCameraActivity.class));
        capture(view);
        // A plain start keeps the activity open after capture.
        assertFalse(((Activity) view.getContext()).isFinishing());
    }

    @Test
    public void imageCaptureReturnsTheFileAndFinishes() throws Exception {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.setClass(RuntimeEnvironment.getApplication(), FiltersCameraActivity.class);
        CameraView view = start(intent);
        Activity activity = (Activity) view.getContext();
        // For a capture request, camera_r1_btn is hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.camera_r1_btn).getVisibility());
        File file = capture(view);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNotNull(shadowOf(activity).getResultIntent());
        // The result intent carries the captured file under INTENT_FILE.
        assertEquals(file, shadowOf(activity).getResultIntent().getSerializableExtra("INTENT_FILE"));
    }

    @Test
    public void tapFocusesAndZoomFollowsTheSwitchedCamera() throws Exception {
        CameraView view = start(new Intent(RuntimeEnvironment.getApplication(), FiltersCameraActivity.class));
        Activity activity = (Activity) view.getContext();
        MotionEvent.PointerCoords touch = new MotionEvent.PointerCoords();
        // One finger at (200, 200) with a 40-pixel touch size.
        touch.x = touch.y = 200;
        touch.touchMajor = touch.touchMinor = 40;
        MotionEvent.PointerProperties finger = new MotionEvent.PointerProperties();
        // Builds a one-pointer ACTION_DOWN from explicit pointer arrays so that the touch size is
        // set.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1,
                new MotionEvent.PointerProperties[]{finger}, new MotionEvent.PointerCoords[]{touch}, 0, 0, 1, 1, 0, 0, 0, 0));
        assertTrue(shadowOf(view.getCamera()).hasRequestedAutoFocus());
        assertEquals("auto", view.getCamera().getParameters().getFocusMode());

        // The camera switch is followed by fresh surface callbacks, as a recreated surface would
        // give.
        activity.findViewById(R.id.camera_switch_btn).performClick();
        onGlThread(view, () -> {
            view.onSurfaceCreated(null, null);
            view.onSurfaceChanged(null, 480, 480);
        });
        Camera switched = view.getCamera();
        SeekBar zoom = activity.findViewById(R.id.camera_zoom_vsb);
        // With max 10 and progress 5, the switched camera must report zoom 5. This shows the seek
        // bar drives the current camera, not the one opened first.
        zoom.setMax(10);
        zoom.setProgress(5);
        assertEquals(5, switched.getParameters().getZoom());
    }
}
