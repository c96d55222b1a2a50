/*
 * Runs the free collage's edit round trip. The edit entry of a tapped photo starts
 * FiltersEditorActivity for result on that photo, and the filters editor saves to the INTENT_FILE
 * it was given and returns that file. The collage then swaps the file into the tapped overlay and
 * saves a JPEG of its own. showSurface makes the renderer's new-surface and first-frame calls, and
 * save presses done and then draws the frame that is captured; both go through onGlThread and end
 * by running the main looper.
 */
package app.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.dorviren.blendercamera.R;
import com.dorviren.blendercamera.photolib.CollageFEditorActivity;
import com.dorviren.blendercamera.photolib.FiltersEditorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.base.EditorActivity;
import app.editor.view.EditorView;
import app.editor.view.RenderView;
import overlay.gl.OverlayBase;

/**
 * The free collage and its "edit" round trip through the filters editor. The frame test
 * (app.base.EditorFrameTest) covers the collage's menu routing and a plain save.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeCollageTest {

    /**
     * Gives each test a fresh folder that is deleted afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each call writes a new 8×8 JPEG at quality 90 under a distinct name, since newFile rejects a
     * name already made.
     */
    private File photo(String name) throws IOException {
        File file = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static RenderView view(Activity activity) {
        return (RenderView) ((ViewGroup) activity.findViewById(R.id.preview_rl)).getChildAt(0);
    }

    /** Runs the step on the GL thread, waits for it and the work it queued, then idles the main looper. */
    private static void onGlThread(RenderView view, Runnable step) throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        view.queueEvent(step);
        // The latch is queued right behind the step, so await returns only once the queue has run
        // past it.
        view.queueEvent(latch::countDown);
        assertTrue(latch.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The renderer's calls for a new surface and its first frame. */
    private static void showSurface(RenderView view) throws InterruptedException {
        onGlThread(view, () -> {
            view.onSurfaceCreated(null, null);
            view.onSurfaceChanged(null, 400, 400);
            view.onDrawFrame(null);
        });
    }

    /** Presses done and draws the captured frame. */
    private static void save(Activity activity) throws InterruptedException {
        activity.findViewById(R.id.action_done).performClick();
        RenderView view = view(activity);
        onGlThread(view, () -> view.onDrawFrame(null));
    }

    @SuppressWarnings("unchecked")
    private static List<OverlayBase> overlays(RenderView view) throws ReflectiveOperationException {
        // elements is declared on EditorView, so it is looked up there even though the view is
        // typed as RenderView. field.get returns the view's own list, so later checks see changes
        // made after this call.
        Field field = EditorView.class.getDeclaredField("elements");
        field.setAccessible(true);
        return (List<OverlayBase>) field.get(view);
    }

    private static void assertJpeg(File file) throws IOException {
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(2, in.read(head));
        }
        // 0xFF 0xD8 is the JPEG start-of-image marker, which opens every JPEG file.
        assertArrayEquals(new byte[]{(byte) 0xff, (byte) 0xd8}, head);
    }

    @Test
    public void editedPhotoReplacesTheCollagePhotoAndTheCollageSaves() throws Exception {
        // Started as the picker starts it.
        File output = new File(tmp.getRoot(), "collage.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageFEditorActivity.class);
        intent.putExtra("INTENT_FILES", new File[]{photo("a.jpg"), photo("b.jpg"), photo("c.jpg")});
        intent.putExtra("INTENT_FILE", output);
        // The controller is kept so the collage can be paused and resumed around the second
        // editor.
        ActivityController<CollageFEditorActivity> controller = Robolectric.buildActivity(CollageFEditorActivity.class, intent).setup();
        EditorActivity collage = controller.get();
        RenderView collageView = view(collage);
        showSurface(collageView);
        List<OverlayBase> overlays = overlays(collageView);
        // One overlay per photo in INTENT_FILES.
        assertEquals(3, overlays.size());

        // A tap on the top photo (photos are placed at random, so a lower one may be covered) opens
        // its panel; its last entry is "edit".
        OverlayBase tapped = overlays.get(2);
        // Adds 200, half of the 400-pixel surface from showSurface, to the overlay's centre to get
        // the tap point.
        float x = tapped.getCenterX() + 200, y = tapped.getCenterY() + 200;
        collageView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        collageView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // The tap's panel appears once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup menus = collage.findViewById(R.id.menus_ll);
        ViewGroup strip = (ViewGroup) ((ViewGroup) menus.getChildAt(menus.getChildCount() - 1)).getChildAt(0);
        // Five entries are expected, so index 4 is the last one.
        assertEquals(5, strip.getChildCount());
        strip.getChildAt(4).performClick();
        // Pauses the collage, as happens when the filters editor comes to the front.
        controller.pause();

        ShadowActivity.IntentForResult started = shadowOf(collage).getNextStartedActivityForResult();
        // The editor is started for result under request code 2001, and the same intent is
        // answered below.
        assertEquals(2001, started.requestCode);
        assertEquals(FiltersEditorActivity.class.getName(), started.intent.getComponent().getClassName());
        File source = (File) ((Object[]) started.intent.getSerializableExtra("INTENT_FILES"))[0];
        // The first file handed over must be the tapped overlay's own source file.
        assertEquals(tapped.getImageSource(), source.getAbsolutePath());

        // The filters editor saves to INTENT_FILE and returns it.
        FiltersEditorActivity editor = Robolectric.buildActivity(FiltersEditorActivity.class, started.intent).setup().get();
        // The editor is built from the very intent the collage sent, so its INTENT_FILE is the
        // save target.
        showSurface(view(editor));
        save(editor);
        File edited = (File) started.intent.getSerializableExtra("INTENT_FILE");
        assertJpeg(edited);
        // Saving must finish the editor with RESULT_OK and put the same file back under
        // INTENT_FILE.
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals(edited, shadowOf(editor).getResultIntent().getSerializableExtra("INTENT_FILE"));

        // Back in the collage the photo is replaced, and the collage saves with it.
        shadowOf(collage).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // After receiveResult hands the result to the collage, the collage resumes and the surface
        // calls are made again before it is drawn or saved.
        controller.resume();
        showSurface(collageView);
        // There must still be three overlays and the same tapped object, so the edited file
        // replaces the photo's source in place instead of adding an overlay.
        assertEquals(3, overlays.size());
        assertEquals(edited.getAbsolutePath(), tapped.getImageSource());
        save(collage);
        // The collage's own save must also produce a JPEG at its INTENT_FILE.
        assertJpeg(output);
    }
}
