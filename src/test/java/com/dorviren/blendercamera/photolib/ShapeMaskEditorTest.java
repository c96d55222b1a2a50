/*
 * Follows the shape flow from MainActivity through the photo picker into ShapeMaskEditorActivity,
 * then picks a heart shape and saves. The ShapeGLView renderer is driven by hand. onGlThread
 * queues a step and a latch on the GL thread, waits for the latch, then idles the main looper for
 * whatever the step posted. The view field is set once the editor is built and must be set before
 * onGlThread is first called. Private fields read by reflection show which shape the editor chose
 * and that the view draws with that same object.
 */
package com.dorviren.blendercamera.photolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dorviren.blendercamera.MainActivity;
import com.dorviren.blendercamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.collage.render.ShapeGLView;

@RunWith(RobolectricTestRunner.class)
public class ShapeMaskEditorTest {

    private ShapeGLView view;

    private void onGlThread(Runnable step) throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        view.queueEvent(step);
        view.queueEvent(latch::countDown);
        // Waits at most ten seconds for the GL queue to reach the latch, which runs after the
        // step.
        assertTrue(latch.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ViewGroup strip(ShapeMaskEditorActivity activity) {
        ViewGroup menu = activity.findViewById(R.id.menus_ll);
        // The button strip is the first child of the last child of menus_ll.
        return (ViewGroup) ((ViewGroup) menu.getChildAt(menu.getChildCount() - 1)).getChildAt(0);
    }

    @Test
    public void pickedShapeIsDrawnAndSaved() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 by 8 JPEG is enough as the picked photo.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // home's shape button opens the picker; the picked photo opens the shape editor
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_home_shape).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        MultiPhotoPickerActivity picker = Robolectric.buildActivity(MultiPhotoPickerActivity.class, pick).setup().get();
        // Calls the picker's path callback directly instead of tapping the grid.
        picker.onPathPicked(photo.getPath());
        Intent edit = shadowOf(picker).getNextStartedActivity();
        assertEquals(ShapeMaskEditorActivity.class.getName(), edit.getComponent().getClassName());

        ShapeMaskEditorActivity activity = Robolectric.buildActivity(ShapeMaskEditorActivity.class, edit).setup().get();
        view = (ShapeGLView) ((ViewGroup) activity.findViewById(R.id.preview_rl)).getChildAt(0);
        onGlThread(() -> {
            view.onSurfaceCreated(null, null);
            // Reports a 100 by 100 surface, then draws a first frame.
            view.onSurfaceChanged(null, 100, 100);
            view.onDrawFrame(null);
        });

        // shape, then the heart category, then its third shape
        strip(activity).getChildAt(0).performClick();
        // Advances the looper clock by one second so delayed menu changes run before the next
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        strip(activity).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        ((GridView) activity.findViewById(R.id.ops_gv)).performItemClick(null, 2, 2);
        Object shapes = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "editorPresenter"), "shapeHandler");
        List<?> hearts = ReflectionHelpers.getField(shapes, "hearts");
        // The third heart in the handler's list must be the very object the view draws with.
        assertSame(hearts.get(2), ReflectionHelpers.getField(view, "shapeOperation"));

        activity.findViewById(R.id.action_done).performClick();
        // After done is pressed, one more frame is drawn, after which the JPEG must exist.
        onGlThread(() -> view.onDrawFrame(null));
        // The output path is the one the picker put into the editor's intent.
        File output = (File) edit.getSerializableExtra("INTENT_FILE");
        try (FileInputStream in = new FileInputStream(output)) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }
}
