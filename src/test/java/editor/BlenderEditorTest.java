/*
 * Drives BlenderEditorActivity under Robolectric with native graphics. Each test starts it with an
 * intent carrying the photos and an output file, then calls the GL view's renderer callbacks by
 * hand so a preview gets drawn. A GLES20 shadow records shader source, so a test can check which
 * blend body was compiled. Helpers read the presenter's private state by reflection, and glThread
 * waits until the GL thread has run everything queued before it. The tests cover the blend menu
 * and saving a JPEG, the single blend offered for three photos, and swapping the two photos.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;
import android.view.ViewGroup;

import com.dorviren.blendercamera.R;
import com.dorviren.blendercamera.photolib.BlenderEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.collage.render.BlenderEditorView;
import app.core.BlendInfo;
import labels.LabelEntry;
import overlay.gl.OverlayBase;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = BlenderEditorTest.SourceShadow.class)
public class BlenderEditorTest {

    /** Keeps the last shader source handed to GL: the fragment shader. */
    @Implements(GLES20.class)
    public static class SourceShadow extends ShadowGLES20 {
        static String source;

        @Implementation
        protected static void glShaderSource(int shader, String string) {
            // Only records the string; nothing else is done with the shader here.
            source = string;
        }
    }

    private File out;

    /**
     * Writes a 40x30 bitmap of one solid colour as a quality-90 JPEG into the app cache dir, so
     * the activity gets a real file to decode; reusing a name overwrites the file.
     */
    private File photo(String name, int colour) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream o = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        return f;
    }

    /** Started as the picker starts it: two photos, the output file. */
    private BlenderEditorActivity start() throws Exception {
        return start(photo("a.jpg", Color.RED), photo("b.jpg", Color.BLUE));
    }

    /**
     * The extras go under "INTENT_FILES" and "INTENT_FILE". setup() takes the activity up to
     * resumed before the view is fetched.
     */
    private BlenderEditorActivity start(File... photos) throws Exception {
        out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "out.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlenderEditorActivity.class);
        intent.putExtra("INTENT_FILES", photos);
        intent.putExtra("INTENT_FILE", out);
        BlenderEditorActivity activity = Robolectric.buildActivity(BlenderEditorActivity.class, intent).setup().get();
        BlenderEditorView view = view(activity);
        // Renderer callbacks run in the order a GL thread would: created, changed to 200x200, then
        // one frame. The GL10 and config arguments are null, so this only works while the view
        // ignores them.
        view.onSurfaceCreated(null, null);
        view.onSurfaceChanged(null, 200, 200);
        view.onDrawFrame(null);
        glThread(view);
        // Idling the main looper after the GL events lets work they posted back to the UI thread
        // finish before the test looks at state.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static BlenderEditorView view(BlenderEditorActivity activity) {
        // Assumes the editor view is the first child of preview_rl; anything else there gives a
        // ClassCastException.
        return (BlenderEditorView) ((ViewGroup) activity.findViewById(R.id.preview_rl)).getChildAt(0);
    }

    private static BlenderEditor presenter(BlenderEditorActivity activity) {
        // Reads the private field editorPresenter by reflection, so renaming that field breaks
        // this at run time, not at compile time.
        return ReflectionHelpers.getField(activity, "editorPresenter");
    }

    /**
     * GLSurfaceView runs queued events in order, so once this latch counts down, every event
     * queued earlier has run. The test fails if that takes over 10 seconds.
     */
    private static void glThread(BlenderEditorView view) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        view.queueEvent(new Runnable() {
            public void run() {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void pickedBlendIsDrawnAndSaved() throws Exception {
        BlenderEditorActivity activity = start();
        BlenderEditor editor = presenter(activity);
        List<?> items = ReflectionHelpers.getField(editor, "items");
        int blends = 0;
        for (Object item : items) {
            // Item id 11 marks a blend entry; exactly 30 are expected in the presenter's item
            // list.
            if (((LabelEntry) item).getItemId() == 11) {
                blends++;
            }
        }
        assertEquals(30, blends);

        // entry k is the menu entry whose extra is k
        List<BlendInfo> filters = ReflectionHelpers.getField(editor, "filters");
        int k = 20;
        int index = 0;
        // Finds the first blend entry whose extra is 20; if none exists, items.get throws
        // IndexOutOfBoundsException and the test fails.
        while (((LabelEntry) items.get(index)).getItemId() != 11 || ((LabelEntry) items.get(index)).getExtra() != k) {
            index++;
        }
        ViewGroup menu = activity.findViewById(R.id.menus_ll);
        // The strip is the first child of the last child of menus_ll. Clicking child index assumes
        // the strip holds one view per item, in item order.
        ViewGroup strip = (ViewGroup) ((ViewGroup) menu.getChildAt(menu.getChildCount() - 1)).getChildAt(0);
        strip.getChildAt(index).performClick();
        BlenderEditorView view = view(activity);
        // Waiting on the GL thread lets the shader for the clicked blend compile before
        // currentFilter and the recorded source are checked.
        glThread(view);
        assertSame(filters.get(k), ReflectionHelpers.getField(editor, "currentFilter"));
        assertTrue(SourceShadow.source.contains(filters.get(k).getShaderBody()));

        activity.findViewById(R.id.action_done).performClick();
        // A frame is drawn and the main looper idled after the done click, so work that click
        // queued on either thread can run before the file is opened.
        view.onDrawFrame(null);
        ShadowLooper.idleMainLooper();
        try (FileInputStream in = new FileInputStream(out)) {
            // 0xFF 0xD8 is the JPEG start-of-image marker, so this checks that the output file was
            // written as a JPEG.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void threePhotosLoadTheirOnlyBlend() throws Exception {
        // With three photos, the filter list must hold exactly one blend, and it must already be
        // current without any click.
        BlenderEditorActivity activity = start(photo("a.jpg", Color.RED), photo("b.jpg", Color.BLUE), photo("c.jpg", Color.GREEN));
        BlenderEditor editor = presenter(activity);
        List<BlendInfo> filters = ReflectionHelpers.getField(editor, "filters");
        assertEquals(1, filters.size());
        assertSame(filters.get(0), ReflectionHelpers.getField(editor, "currentFilter"));
    }

    @Test
    public void swapExchangesThePhotos() throws Exception {
        BlenderEditorActivity activity = start();
        BlenderEditorView view = view(activity);
        OverlayBase first = view.getOverlayAt(0);
        OverlayBase second = view.getOverlayAt(1);
        activity.findViewById(R.id.action_swap).performClick();
        // assertSame checks that the same overlay objects trade places, not copies of them.
        assertSame(second, view.getOverlayAt(0));
        assertSame(first, view.getOverlayAt(1));
    }
}
