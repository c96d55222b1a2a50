/*
 * Runs the grid and shape collage editors under native graphics, started the way the picker starts
 * them. pickerIntent writes solid blue JPEGs to the cache directory and names the output file. The
 * test then builds the activity, finds its EditorView by walking the view tree, and calls the GL
 * callbacks by hand through showSurface. Private fields are read by reflection to check the cells,
 * drag and pick simulate user input, and save presses done and draws one more frame so the JPEG is
 * written. waitForGlThread is the meeting point between the GL queue and the main looper, and it
 * must follow any queued work before the test checks the result.
 */
package com.dorviren.blendercamera.photolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.collage.render.BaseEditorView;
import app.collage.render.CollageGLView;
import app.curves.BaseCurveView;
import app.editor.view.EditorView;
import app.shapes.PathShape;
import app.store.ImageUtil;
import overlay.gl.OverlayBase;
import stencil.CropFilter;
import stencil.RotatedImageFilter;
import textures.TextureEntry;

/** The grid and shape collages, started as the picker starts them, place the photos and save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEditorsTest {

    /**
     * SIZE is the side of the square surface in pixels; layout coordinates from 0 to 1 are
     * multiplied by it to get touch positions.
     */
    private static final int SIZE = 200;

    private Intent pickerIntent(Class<?> editor, int photos) throws Exception {
        File[] files = new File[photos];
        for (int i = 0; i < photos; i++) {
            files[i] = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            try (FileOutputStream out = new FileOutputStream(files[i])) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), editor);
        // The File array travels as a Serializable extra, and the test reads it back from the same
        // intent.
        intent.putExtra("INTENT_FILES", files);
        // save later reads this path back from the activity's intent and checks the file written
        // there.
        intent.putExtra("INTENT_FILE", new File(ImageUtil.getInstance(RuntimeEnvironment.getApplication()).getPictureDir(), "collage.jpg"));
        return intent;
    }

    /**
     * The search is depth first, includes the view itself, and returns null when nothing matches.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, Class<?> declaring, String name) throws Exception {
        // getDeclaredField does not search superclasses, so callers pass the exact class that
        // declares the field, such as EditorView for elements.
        java.lang.reflect.Field f = declaring.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    private static void waitForGlThread(EditorView view) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        // Queued events run in order, so once this one counts down, everything queued before it
        // has run; the 10 s wait fails the test instead of hanging it.
        view.queueEvent(new Runnable() {
            public void run() {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Work that the GL thread posted back to the main thread runs here.
        ShadowLooper.idleMainLooper();
    }

    /** Creates and sizes the surface as the GL thread would, and runs the queued work. */
    private static void showSurface(EditorView view) throws InterruptedException {
        // The callbacks are called directly on the test thread with null GL objects.
        view.onSurfaceCreated(null, null);
        view.onSurfaceChanged(null, SIZE, SIZE);
        waitForGlThread(view);
        view.onDrawFrame(null);
        // The second wait lets work queued by the first frame finish.
        waitForGlThread(view);
    }

    /** Presses done and draws the captured frame; the JPEG lands in INTENT_FILE. */
    private static void save(Activity activity, EditorView view) throws Exception {
        activity.findViewById(com.dorviren.blendercamera.R.id.action_done).performClick();
        // The done press only asks for a capture; the next frame takes it, and idling the main
        // looper lets the file be written.
        view.onDrawFrame(null);
        ShadowLooper.idleMainLooper();
        File saved = (File) activity.getIntent().getSerializableExtra("INTENT_FILE");
        try (FileInputStream in = new FileInputStream(saved)) {
            // 0xFF then 0xD8 is the JPEG start-of-image marker, so a JPEG file was written.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void gridCollagePlacesThreePhotosAndSaves() throws Exception {
        Intent intent = pickerIntent(CollageDEditorActivity.class, 3);
        CollageDEditorActivity activity = Robolectric.buildActivity(CollageDEditorActivity.class, intent).setup().get();
        BaseEditorView view = find(activity.getWindow().getDecorView(), BaseEditorView.class);
        assertNotNull(view);
        showSurface(view);

        List<OverlayBase> cells = field(view, EditorView.class, "elements");
        assertEquals(3, cells.size());
        File[] photos = (File[]) intent.getSerializableExtra("INTENT_FILES");
        for (int i = 0; i < 3; i++) {
            assertTrue(cells.get(i) instanceof RotatedImageFilter);
            // The cells follow the order of the photos in the intent.
            assertEquals(photos[i].getAbsolutePath(), cells.get(i).getImageSource());
        }

        // a border the first cell shares with another one follows the finger
        BaseCurveView layout = field(view, BaseEditorView.class, "layout");
        RectF first = layout.getBounds(0);
        // y grows upward in getBounds, so top + bottom is the cell's upper edge. If the right edge
        // is below 0.9, a border is taken to lie to the right; otherwise the test uses the border
        // above.
        boolean right = first.left + first.right < 0.9f;
        // Touching 0.005 beyond the edge is 1 px at SIZE 200, which lands on the border rather
        // than inside the cell.
        float x = right ? first.left + first.right + 0.005f : first.left + first.right / 2;
        float y = right ? first.top + first.bottom / 2 : first.top + first.bottom + 0.005f;
        // A 10 px drag is 0.05 of SIZE, so the width or the height must shrink by 0.05, as checked
        // below.
        drag(view, x * SIZE, (1 - y) * SIZE, right ? -10 : 0, right ? 0 : 10);
        RectF moved = layout.getBounds(0);
        assertEquals(right ? first.right - 0.05f : first.bottom - 0.05f, right ? moved.right : moved.bottom, 0.005f);

        // a tap on a cell frames it with the resize handles
        View handle = activity.findViewById(com.dorviren.blendercamera.R.id.resize_handle1);
        // The handle is parked at x -3000 while no cell is selected.
        assertEquals(-3000, handle.getX(), 0);
        // A drag of zero length is a tap at the centre of the moved cell.
        drag(view, (moved.left + moved.right / 2) * SIZE, (1 - moved.top - moved.bottom / 2) * SIZE, 0, 0);
        assertTrue(handle.getX() != -3000);
        activity.onBackPressed();

        // the background entry lists the pattern folders, and a folder opens its patterns
        pick(activity, 2);
        pick(activity, 1);
        GridView patterns = find(activity.getWindow().getDecorView(), GridView.class);
        // The panel lists one item for every asset in the b folder.
        assertEquals(activity.getAssets().list("thumbs/patterns/b").length, patterns.getAdapter().getCount());

        save(activity, view);
    }

    @Test
    public void colourPickedAfterAPatternWins() throws Exception {
        Intent intent = pickerIntent(CollageDEditorActivity.class, 2);
        CollageDEditorActivity activity = Robolectric.buildActivity(CollageDEditorActivity.class, intent).setup().get();
        BaseEditorView view = find(activity.getWindow().getDecorView(), BaseEditorView.class);
        showSurface(view);
        // the GL thread is busy while the user picks a pattern, then a colour
        final CountDownLatch busy = new CountDownLatch(1);
        // This runnable blocks the GL queue, so both applyOperation calls queue behind it and run
        // in their call order once it is released.
        view.queueEvent(new Runnable() {
            public void run() {
                try {
                    busy.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        view.applyOperation(new TextureEntry("thumbs/patterns/b/1.jpg"), 0);
        view.applyOperation(null, Color.RED);
        busy.countDown();
        waitForGlThread(view);
        Object layer = field(view, EditorView.class, "operationLayer");
        // A patternAmount of 0 means the colour picked last replaced the pattern.
        assertEquals(0f, (float) field(layer, overlay.gl.PatternFilter.class, "patternAmount"), 0);
    }

    /** Clicks entry i of the menu strip and lets its panel animations finish. */
    private static void pick(Activity activity, int i) {
        ViewGroup menus = activity.findViewById(com.dorviren.blendercamera.R.id.menus_ll);
        // Idling a second of animation time before and after the click lets the panel transitions
        // finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        menus.findViewById(i).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static void drag(View view, float x, float y, float dx, float dy) {
        // The three events are 10 ms apart; with dx and dy of 0 they make a tap.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    @Test
    public void shapeCollageCropsEachPhotoToItsCellAndSaves() throws Exception {
        Intent intent = pickerIntent(CollageSEditorActivity.class, 2);
        CollageSEditorActivity activity = Robolectric.buildActivity(CollageSEditorActivity.class, intent).setup().get();
        CollageGLView view = find(activity.getWindow().getDecorView(), CollageGLView.class);
        assertNotNull(view);
        showSurface(view);

        List<OverlayBase> cells = field(view, EditorView.class, "elements");
        assertEquals(2, cells.size());
        for (int i = 0; i < 2; i++) {
            CropFilter crop = (CropFilter) cells.get(i);
            PathShape collage = field(view, CollageGLView.class, "collage");
            // Each CropFilter's cropRect must equal the bounds of the matching piece of the shape.
            assertEquals(collage.getBounds(i), field(crop, CropFilter.class, "cropRect"));
        }
        save(activity, view);
    }
}
