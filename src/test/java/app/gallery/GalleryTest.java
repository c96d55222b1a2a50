/*
 * Tests the gallery flow from the grid to the viewer, the share and edit actions, and deletion.
 * Before each test, twoPhotos writes two small solid-colour JPEGs into the folder the gallery
 * scans and resets the gallery's static state. Each test then builds the gallery, waits with
 * settle for its background decodes, and taps a cell through tap. The intents recorded by
 * Robolectric's shadows are passed on to newly built activities, so each screen starts from what
 * the one before it sent. Because the file list is reloaded in onResume, every change is followed
 * by pause, resume and settle before the grid is checked again.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.dorviren.blendercamera.R;
import com.dorviren.blendercamera.photolib.ImageEditingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private File red;
    private File blue;

    @Before
    public void twoPhotos() throws Exception {
        // The folder name comes from the root_folder string resource, so the files land where the
        // gallery looks; mkdirs lets a fresh sandbox work as well as a repeated run.
        File dir = Environment.getExternalStoragePublicDirectory(RuntimeEnvironment.getApplication().getString(R.string.root_folder));
        dir.mkdirs();
        // The two names differ only in their leading digits, and the test below expects the blue
        // file, whose digits are later, first in the grid.
        red = jpeg(new File(dir, "20240101_100000.jpg"), Color.RED);
        blue = jpeg(new File(dir, "20240102_100000.jpg"), Color.BLUE);
        // Static fields live on across tests in one JVM, so they are reset before each test;
        // otherwise a flag or position left by the previous test could change what the new gallery
        // shows.
        GalleryActivity.needsRefresh = false;
        GalleryActivity.lastPosition = -1;
    }

    private static File jpeg(File file, int color) throws Exception {
        // A 40x30 bitmap is enough for a decodable JPEG; eraseColor fills every pixel with the one
        // colour, which makes the two files easy to tell apart.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // The stream is closed before the file is returned, so the whole JPEG is on disk before
        // the gallery reads it.
        out.close();
        return file;
    }

    /** Lets layout run and the worker threads' decodes reach the views. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of idling plus a 50 ms sleep give the worker threads about a second to
        // post their decoded bitmaps, and the final idle runs whatever they posted after the last
        // sleep.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Robolectric's bitmaps keep the path of the file they were decoded from in their description. */
    private static String shown(View cell) {
        Drawable drawable = ((ImageView) cell.findViewById(R.id.photo_iv)).getDrawable();
        // The description holds more than the path, which is why the tests match it with contains
        // rather than equals.
        return shadowOf(((BitmapDrawable) drawable).getBitmap()).getDescription();
    }

    private Intent tap(com.dorviren.blendercamera.photolib.GalleryActivity gallery, int position) {
        GridView grid = gallery.findViewById(R.id.photo_gv);
        // performItemClick calls the grid's item click listener with the child view, its position
        // and an id that is also the position; the activity the gallery then starts is recorded by
        // the shadow rather than launched.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // getNextStartedActivity returns null if the tap started nothing, and the caller's next
        // step would then fail.
        return shadowOf(gallery).getNextStartedActivity();
    }

    @Test
    public void listsThePhotosAndOpensTheTappedOne() throws Exception {
        ActivityController<com.dorviren.blendercamera.photolib.GalleryActivity> controller =
                Robolectric.buildActivity(com.dorviren.blendercamera.photolib.GalleryActivity.class).setup();
        com.dorviren.blendercamera.photolib.GalleryActivity gallery = controller.get();
        settle();
        GridView grid = gallery.findViewById(R.id.photo_gv);
        // Two laid-out children means both files were found and bound.
        assertEquals(2, grid.getChildCount());
        // Newest first: the blue photo, then the red one.
        assertTrue(shown(grid.getChildAt(0)).contains(blue.getPath()));
        assertTrue(shown(grid.getChildAt(1)).contains(red.getPath()));

        // Position 1 is the red photo, the older of the two.
        Intent open = tap(gallery, 1);
        assertEquals(PhotoViewerActivity.class.getName(), open.getComponent().getClassName());
        PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class, open).setup().get();
        // The viewer's current pager item indexes its files list, so this checks that the tap
        // opened the viewer on the tapped file.
        assertEquals(red, viewer.files.get(viewer.pager.getCurrentItem()));

        shadowOf(viewer).clickMenuItem(R.id.btn_share);
        // The share action starts a chooser, so the real ACTION_SEND intent is taken out of the
        // chooser's EXTRA_INTENT.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(red), share.getParcelableExtra(Intent.EXTRA_STREAM));

        viewer.findViewById(R.id.btn_edit).performClick();
        Intent edit = shadowOf(viewer).getNextStartedActivity();
        assertEquals(ImageEditingActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(red, edit.getSerializableExtra("INTENT_FILE"));

        // A save in the editing screen reaches the viewer as its result; the gallery on return lists the new file.
        ImageEditingActivity editing = Robolectric.buildActivity(ImageEditingActivity.class, edit).setup().get();
        editing.findViewById(R.id.iv_save).performClick();
        // Results are not passed automatically between activities built separately, so the editing
        // screen's result code is handed to the viewer by hand together with the same request
        // intent.
        shadowOf(viewer).receiveResult(edit, shadowOf(editing).getResultCode(), null);
        controller.pause().resume();
        settle();
        // The adapter count is checked instead of the child count because it counts every listed
        // file, whether or not its cell is laid out.
        assertEquals(3, grid.getAdapter().getCount());
    }

    @Test
    public void deletesThePhotoAndTheGalleryShowsOne() throws Exception {
        ActivityController<com.dorviren.blendercamera.photolib.GalleryActivity> controller =
                Robolectric.buildActivity(com.dorviren.blendercamera.photolib.GalleryActivity.class).setup();
        settle();
        // Position 0 is the blue photo, the newest one, so that is the file deleted here.
        PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class, tap(controller.get(), 0)).setup().get();

        shadowOf(viewer).clickMenuItem(R.id.btn_delete);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(blue.exists());
        assertTrue(viewer.isFinishing());

        controller.pause().resume();
        settle();
        GridView grid = controller.get().findViewById(R.id.photo_gv);
        assertEquals(1, grid.getAdapter().getCount());
        // row1_ll is the empty-state row, which stays hidden while any photo is listed.
        assertEquals(View.GONE, controller.get().findViewById(R.id.row1_ll).getVisibility());

        // With no photos left the empty state shows.
        red.delete();
        // No settle follows this resume, so the empty state must already be set during resume
        // itself.
        controller.pause().resume();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.row1_ll).getVisibility());
    }
}
