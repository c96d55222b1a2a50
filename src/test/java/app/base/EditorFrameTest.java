/*
 * Robolectric tests that start the editor activities from an intent and check what leaves them.
 * The free collage must write a JPEG to INTENT_FILE on done, and its menu and toolbar must reach
 * the right panels. The filters editor must start with or without extras and must add a photo
 * delivered to onActivityResult. A second editor must leave the first editor's presenter bound to
 * the first. open and onGlThread make the renderer's surface and frame calls through queueEvent
 * and then run the main looper, so a test that uses onGlThread must call open first to set view.
 */
package app.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;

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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.editor.view.RenderView;
import camera.ui.EffectEditor;
import camera.ui.PhotoEditor;

@RunWith(RobolectricTestRunner.class)
public class EditorFrameTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set by open or by a test; the presenter is read through activity.editorPresenter.
     */
    private EditorActivity activity;
    private RenderView view;

    /**
     * Writes an 8×8 bitmap as a JPEG at quality 90. TemporaryFolder.newFile fails on a name
     * already used, so each name can be made only once per test.
     */
    private File photo(String name) throws IOException {
        File file = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Starts the free collage as the picker does, then plays the GL thread's part: the surface is
     * made, sized and drawn once, which loads the menus and shows the toolbar.
     */
    private void open(File output) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageFEditorActivity.class);
        // Two photos go in as a File array under INTENT_FILES, and the save target goes under
        // INTENT_FILE.
        intent.putExtra("INTENT_FILES", new File[]{photo("a.jpg"), photo("b.jpg")});
        intent.putExtra("INTENT_FILE", output);
        // setup runs create, start and resume, so the views exist before findViewById.
        activity = Robolectric.buildActivity(CollageFEditorActivity.class, intent).setup().get();
        view = (RenderView) ((ViewGroup) activity.findViewById(R.id.preview_rl)).getChildAt(0);
        onGlThread(() -> {
            view.onSurfaceCreated(null, null);
            view.onSurfaceChanged(null, 100, 100);
            view.onDrawFrame(null);
        });
    }

    /**
     * Runs the step on the GL thread, as the renderer's calls come, waits for it and for the work
     * it queued there, then lets the main looper run what was posted to it.
     */
    private void onGlThread(Runnable step) throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        view.queueEvent(step);
        // The latch is queued right behind the step, so await returns only once the queue has run
        // past the step; ten seconds without that fails the test.
        view.queueEvent(latch::countDown);
        assertTrue(latch.await(10, TimeUnit.SECONDS));
        // Runs what the GL work posted to the main thread, such as the menu and toolbar changes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A presenter field, read as the editor holds it. */
    private <T> T field(String name, Class<T> type) throws ReflectiveOperationException {
        // Looks the field up on EffectEditor, since getDeclaredField ignores inherited fields;
        // type.cast throws if the value has another type.
        Field field = EffectEditor.class.getDeclaredField(name);
        field.setAccessible(true);
        return type.cast(field.get(activity.editorPresenter));
    }

    @Test
    public void doneSavesJpegToIntentFile() throws Exception {
        File output = new File(tmp.getRoot(), "out.jpg");
        open(output);

        activity.findViewById(R.id.action_done).performClick();
        // The file is read only after a frame drawn behind the click, the same order
        // FreeCollageTest's save helper uses.
        onGlThread(() -> view.onDrawFrame(null));

        assertTrue(output.length() > 0);
        // A JPEG starts with the start-of-image marker 0xFF 0xD8, so two bytes tell it apart from
        // an empty file or a file of another kind.
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(output)) {
            assertEquals(2, in.read(head));
        }
        assertArrayEquals(new byte[]{(byte) 0xff, (byte) 0xd8}, head);
    }

    @Test
    public void menuAndToolbarAreRouted() throws Exception {
        open(new File(tmp.getRoot(), "out.jpg"));
        // The first child of menus_ll holds the entry strip as its own first child.
        ViewGroup strip = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.menus_ll)).getChildAt(0)).getChildAt(0);
        // background, frame, text, sticker, add, random
        assertEquals(6, strip.getChildCount());

        // The frame entry opens the frame grid; a pick there becomes the background.
        strip.getChildAt(1).performClick();
        GridView grid = activity.findViewById(R.id.ops_gv);
        assertNotNull(grid);
        // Clicks grid position 2 with id 2 through the grid's item click listener, without a child
        // view.
        grid.performItemClick(null, 2, 2);
        // The pick must be stored as the very object at index 2 of the presenter's backgrounds
        // list.
        assertEquals(field("backgrounds", List.class).get(2), field("currentBackground", Object.class));

        // Cancel first closes the open panel, then leaves the editor.
        activity.findViewById(R.id.action_cancel).performClick();
        // Lets the panel's close, posted to the main looper, finish first, so the second press is
        // seen with no panel open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.action_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void photoEditingOpensWithoutExtrasAndAPickedPhotoIsAdded() throws Exception {
        Intent bare = new Intent(RuntimeEnvironment.getApplication(), FiltersEditorActivity.class);
        // A bare intent with neither INTENT_FILES nor INTENT_FILE must not make the filters editor
        // finish during setup.
        assertFalse(Robolectric.buildActivity(FiltersEditorActivity.class, bare).setup().get().isFinishing());

        // Opened with the single file extra only, so its list of photos starts empty.
        Intent single = new Intent(RuntimeEnvironment.getApplication(), FiltersEditorActivity.class);
        single.putExtra("INTENT_FILE", new File(tmp.getRoot(), "out.jpg"));
        activity = Robolectric.buildActivity(FiltersEditorActivity.class, single).setup().get();
        File picked = photo("picked.jpg");
        // Delivers a file Uri under request code 1002 with RESULT_OK; the picked file must then be
        // the only entry in the list.
        activity.onActivityResult(1002, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // imageFiles is declared on PhotoEditor, so the presenter is read as one here.
        Field files = PhotoEditor.class.getDeclaredField("imageFiles");
        files.setAccessible(true);
        assertEquals(Collections.singletonList(picked), files.get(activity.editorPresenter));
    }

    @Test
    public void aSecondEditorLeavesTheFirstItsOwnScreen() throws Exception {
        open(new File(tmp.getRoot(), "out.jpg"));
        Intent second = new Intent(RuntimeEnvironment.getApplication(), FiltersEditorActivity.class);
        // Builds the second editor and leaves it open beside the first.
        Robolectric.buildActivity(FiltersEditorActivity.class, second).setup();
        // The first presenter's activity must still be the first activity, not the one built after
        // it.
        assertSame(activity, activity.editorPresenter.activity);
    }
}
