/*
 * Robolectric tests that drive the editor activities through their menus, dialogs and grids, then
 * check private fields of the activity, the presenter and EditorView. start builds an editor
 * around a generated photo and gives the view a 480×480 surface on its GL thread. clickMenu and
 * clickGrid press entries in the newest menu strip and panel and call settle after each press, so
 * the GL queue and the main looper have both caught up before a field is read. field reads private
 * state by name up the class chain, and pickAtCentre taps the middle of the view and returns what
 * it selected.
 */
package app.editor.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.SeekBar;

import com.dorviren.blendercamera.R;
import com.dorviren.blendercamera.photolib.BlenderEditorActivity;
import com.dorviren.blendercamera.photolib.CollageDEditorActivity;
import com.dorviren.blendercamera.photolib.CollageFEditorActivity;
import com.dorviren.blendercamera.photolib.CollageSEditorActivity;
import com.dorviren.blendercamera.photolib.ShapeMaskEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.editor.view.EditorView;
import camera.ui.BaseUiHelper;
import app.store.PrefsStore;
import labels.LabelItem;
import overlay.gl.OverlayBase;
import sticker.StickerOverlay;
import text.TextOverlay;

/**
 * The text, sticker and background pattern tools of a free collage editor, driven through its menus.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorToolsTest {

    // positions in the free collage menu: background pattern, frames, text, sticker, ...
    private static final int MENU_PATTERN = 0, MENU_TEXT = 2, MENU_STICKER = 3;

    /**
     * Replaced by every start, so a test that starts twice works on the second editor only.
     */
    private Activity activity;
    private EditorView view;

    private void start() throws Exception {
        start(CollageFEditorActivity.class, 1);
    }

    private void start(Class<? extends Activity> editor, int photos) throws Exception {
        // Each start overwrites the same photo.jpg in the cache folder, and every entry in
        // INTENT_FILES points to that one file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), editor);
        // nCopies repeats the one file, so an editor that needs two photos gets two entries.
        intent.putExtra("INTENT_FILES", Collections.nCopies(photos, photo).toArray(new File[0]));
        intent.putExtra("INTENT_FILE", new File(photo.getParentFile(), "out.jpg"));
        // INTENT_DONE_TO_FINISH is false here; these tests never press done.
        intent.putExtra("INTENT_DONE_TO_FINISH", false);
        activity = Robolectric.buildActivity(editor, intent).setup().get();
        view = (EditorView) ((ViewGroup) activity.findViewById(R.id.preview_rl)).getChildAt(0);
        // the renderer's calls come on the GL thread
        view.queueEvent(new Runnable() {
            public void run() {
                view.onSurfaceCreated(null, null);
                view.onSurfaceChanged(null, 480, 480);
            }
        });
        // The surface calls run only once the GL queue is drained, which settle waits for.
        settle();
    }

    /** Lets the GL thread's queue and then the UI thread's posts and animations run out. */
    private void settle() throws InterruptedException {
        // Three rounds let work that passes from one thread to the other and back still finish
        // before the caller reads state.
        for (int i = 0; i < 3; i++) {
            // A new latch each round, because a CountDownLatch cannot be reset once it reaches
            // zero.
            final CountDownLatch done = new CountDownLatch(1);
            view.queueEvent(new Runnable() {
                public void run() {
                    done.countDown();
                }
            });
            assertTrue(done.await(10, TimeUnit.SECONDS));
            // Advances the main looper's clock by a second, so delayed posts and short animations
            // due within it also run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private void clickMenu(int position) throws InterruptedException {
        ViewGroup menu = activity.findViewById(R.id.menus_ll);
        // Tool menus are added after the editor's own menu, so the last child is the strip shown
        // now; its first child holds the entries.
        HorizontalScrollView strip = (HorizontalScrollView) menu.getChildAt(menu.getChildCount() - 1);
        ((ViewGroup) strip.getChildAt(0)).getChildAt(position).performClick();
        settle();
    }

    private GridView grid() {
        ViewGroup panels = activity.findViewById(R.id.operations_ll);
        // The newest panel is the last child of operations_ll, and its grid is found by id.
        return (GridView) panels.getChildAt(panels.getChildCount() - 1).findViewById(R.id.ops_gv);
    }

    private void clickGrid(int position) throws InterruptedException {
        GridView grid = grid();
        // A null view, with an id equal to the position, is enough for the grid's item click
        // listener.
        grid.performItemClick(null, position, position);
        settle();
    }

    private OverlayBase pickAtCentre() {
        // no frame is drawn, so the layers keep the screen-wide square they were made with
        float centre = (Integer) field(view, "screenWidth") / 2f;
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, centre, centre, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, centre, centre, 0));
        // Returns the view's selectedElement after the tap; the cast is unchecked, so another type
        // stored there throws.
        return (OverlayBase) field(view, "selectedElement");
    }

    /**
     * Walks from the object's class up through its superclasses, since getDeclaredField finds only
     * fields declared on that exact class; the first match, the most derived one, wins.
     */
    private static Object field(Object target, String name) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        // Reached after Object has been searched, so a missing field fails with its name as the
        // message.
        throw new AssertionError(name);
    }

    /** The kinds of menu entry the editor shows: 3 ratio and 4 split only where the editor acts on them. */
    private Set<Integer> menuIds(Class<? extends Activity> editor, int photos) throws Exception {
        // Starts a fresh editor, so each call replaces activity and view.
        start(editor, photos);
        // A TreeSet ignores order and repeats, so only which ids appear is compared.
        Set<Integer> ids = new TreeSet<>();
        for (Object item : (List<?>) field(field(activity, "editorPresenter"), "items")) {
            ids.add(((LabelItem) item).getItemId());
        }
        return ids;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachEditorsMenuListsWhatItActsOn() throws Exception {
        // The blender editor and the two fixed collages start with two photos; the shape mask
        // editor and the free collage start with one.
        assertEquals(new TreeSet<>(Arrays.asList(3, 5, 10, 11)), menuIds(BlenderEditorActivity.class, 2));
        assertEquals(new TreeSet<>(Arrays.asList(3, 5, 8, 10, 101, 102, 103)), menuIds(CollageDEditorActivity.class, 2));
        assertEquals(new TreeSet<>(Arrays.asList(5, 8, 10, 101, 102, 103)), menuIds(CollageSEditorActivity.class, 2));
        assertEquals(new TreeSet<>(Arrays.asList(1, 3, 4, 5, 8, 10, 11, 101)), menuIds(ShapeMaskEditorActivity.class, 1));
        assertEquals(new TreeSet<>(Arrays.asList(2, 5, 8, 10, 103, 104)), menuIds(CollageFEditorActivity.class, 1));
    }

    @Test
    public void textIsAddedGetsAFontAndIsRemovedByTheHandle() throws Exception {
        start();
        clickMenu(MENU_TEXT);
        // The text entry opens a dialog, and the latest dialog is that one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.operation_et)).setText("Hi");
        // The positive button adds the text; settle lets the GL thread create its overlay before
        // the tap.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        TextOverlay text = (TextOverlay) pickAtCentre();
        assertEquals("Hi", text.getText());

        // the text tool's menu is up: fill colour, text colour, font, size, edit, remove
        Object before = field(text, "typeface");
        clickMenu(2);
        // Grid position 1 must pick a font other than the one the text started with; only the
        // change of typeface is checked.
        clickGrid(1);
        assertNotEquals(before, field(text, "typeface"));

        View remove = activity.findViewById(R.id.overlay_handle_remove);
        // The remove handle acts on ACTION_UP alone, sent through dispatchTouchEvent so the
        // handle's own touch handling runs.
        remove.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        settle();
        // The list of overlays in overlayLayer must be empty once the only text is gone.
        assertTrue(((java.util.List<?>) field(field(view, "overlayLayer"), "overlays")).isEmpty());
        // the photo is placed at random and may lie under the centre; no text may be found there
        assertTrue(!(pickAtCentre() instanceof TextOverlay));
    }

    @Test
    public void textMenuHasSizeAndRemovesTheText() throws Exception {
        start();
        clickMenu(MENU_TEXT);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.operation_et)).setText("Hi");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        // Reads the text tool's entries from the presenter's overlayTool. Index 3 must have id
        // 206, the size entry in the order the other text test lists.
        List<?> items = (List<?>) field(field(field(activity, "editorPresenter"), "overlayTool"), "items");
        assertEquals(206, ((LabelItem) items.get(3)).getItemId());
        // Position 5, the last entry, must empty the overlay list by itself, with no dialog or
        // grid in between.
        clickMenu(5);
        assertTrue(((java.util.List<?>) field(field(view, "overlayLayer"), "overlays")).isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @SuppressWarnings("unchecked")
    public void mirrorAndPartEntriesDoNothingWithoutACurrentItem() throws Exception {
        start(BlenderEditorActivity.class, 2);
        // The blender editor's blenderHandler is read as a MirrorEditor, and initItems builds its
        // entries before the press.
        MirrorEditor mirror = (MirrorEditor) field(field(activity, "editorPresenter"), "blenderHandler");
        mirror.initItems();
        // Clears the current item quietly and then presses entry 1; the test passes only if that
        // press throws nothing.
        mirror.setCurrentItemQuiet(null);
        mirror.onItemSelected(1);

        start(CollageSEditorActivity.class, 2);
        CollagePartEditor part = (CollagePartEditor) field(field(activity, "editorPresenter"), "bgController");
        // Sets a real element first and then null, so the handler has held an item before it is
        // cleared.
        part.setCurrentItem(((List<OverlayBase>) field(view, "elements")).get(0));
        part.setCurrentItem(null);
        // mirror V, rotate, edit
        part.onItemSelected(1);
        part.onItemSelected(2);
        part.onItemSelected(5);
        // None of the three presses may start an activity while no item is current.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pickedStickerIsAddedToTheStickerLayer() throws Exception {
        start();
        clickMenu(MENU_STICKER);
        // Entry 1 of the sticker menu opens a grid, and its position 2 is added as a sticker.
        clickMenu(1);
        clickGrid(2);
        assertTrue(pickAtCentre() instanceof StickerOverlay);
    }

    @Test
    public void patternFolderShowsItsPatternsAndAPickKeepsTheEffect() throws Exception {
        start();
        // The effect id and the fboElement's filters object are taken before the pattern pick, so
        // both can be compared afterwards.
        int effect = PrefsStore.getInstance().getInt("PREF_EFFECT_ID", 2);
        Object effectFilters = field(field(view, "fboElement"), "filters");

        clickMenu(MENU_PATTERN);
        // Entry 3 of the pattern menu opens a folder whose grid must hold three patterns.
        clickMenu(3);
        assertEquals(3, grid().getAdapter().getCount());
        clickGrid(1);

        Object[] patterns = (Object[]) field(field(view, "operationLayer"), "filters");
        // Grid position 1 must load into operationLayer the pattern whose first tag is that
        // folder's 2.jpg asset.
        assertEquals("thumbs/patterns/d/2.jpg", ((app.core.BlendInfo) patterns[0]).getTags()[0]);
        assertEquals(effect, PrefsStore.getInstance().getInt("PREF_EFFECT_ID", 2));
        // assertSame checks for the very same object, so the pattern pick must neither change the
        // stored effect nor rebuild the effect filters.
        assertSame(effectFilters, field(field(view, "fboElement"), "filters"));
    }

    @Test
    public void alphaPaletteShowsAnOpaqueColourAsFullAlpha() throws Exception {
        start();
        // toggleAlphaPalette is private on BaseUiHelper, so it is reached by reflection and called
        // on the presenter with 203, black and true.
        Method palette = BaseUiHelper.class.getDeclaredMethod("toggleAlphaPalette", int.class, int.class, boolean.class);
        palette.setAccessible(true);
        palette.invoke(field(activity, "editorPresenter"), 203, Color.BLACK, true);
        ViewGroup panels = activity.findViewById(R.id.operations_ll);
        SeekBar alpha = panels.getChildAt(panels.getChildCount() - 1).findViewById(R.id.operation_sb);
        // Color.BLACK has alpha 255, so the bar must read 100 for a fully opaque colour.
        assertEquals(100, alpha.getProgress());
    }
}
