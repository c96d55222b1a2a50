/*
 * Tests MultiPhotoPickerActivity against two files placed in public storage before each test. The
 * grid must list the newer file first, so position 0 is the newer file and position 1 the older.
 * picker starts the activity with an action and pick limits, and tap clicks a grid position. The
 * OK and collage buttons then start the matching editor with the picked files in pick order,
 * unless fewer than the minimum were picked.
 */
package com.dorviren.blendercamera.photolib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;

import com.dorviren.blendercamera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MultiPhotoPickerActivityTest {
    private File newer;
    private File older;

    @Before
    public void placePhotos() throws IOException {
        // The files get modification times a factor of two apart in milliseconds, which fixes
        // their order. They sit in different folders, DCIM/Camera and Pictures, and have different
        // extensions.
        newer = photo(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"), "a.jpg", 2000000000000L);
        older = photo(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "b.png", 1000000000000L);
    }

    private static File photo(File dir, String name, long time) throws IOException {
        dir.mkdirs();
        File f = new File(dir, name);
        FileOutputStream out = new FileOutputStream(f);
        // Three bytes are enough, since the tests only check which files are listed and in what
        // order.
        out.write(new byte[]{1, 2, 3});
        out.close();
        f.setLastModified(time);
        return f;
    }

    private MultiPhotoPickerActivity picker(String action, int min, int max) {
        Intent i = new Intent(action);
        i.putExtra("INTENT_MULTIPLE_PICK_MIN_NUM", min);
        i.putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", max);
        return Robolectric.buildActivity(MultiPhotoPickerActivity.class, i).setup().get();
    }

    private static void tap(MultiPhotoPickerActivity picker, int position) {
        // The grid is the root view of the fragment placed in grid_fl.
        GridView grid = (GridView) picker.getSupportFragmentManager().findFragmentById(R.id.grid_fl).getView();
        grid.performItemClick(null, position, position);
    }

    @Test
    public void twoPickedPhotosGoToTheBlender() {
        MultiPhotoPickerActivity picker = picker("ACTION_MULTIPLE_PICK_FOR_BLENDER", 2, 2);
        tap(picker, 0);
        tap(picker, 1);
        picker.findViewById(R.id.btn_galley_ok).performClick();

        Intent editor = shadowOf(picker).getNextStartedActivity();
        assertEquals(BlenderEditorActivity.class.getName(), editor.getComponent().getClassName());
        // Picked files arrive in tap order as a serialized array. An output .jpg file is passed
        // separately under INTENT_FILE.
        assertArrayEquals(new Object[]{newer, older}, (Object[]) editor.getSerializableExtra("INTENT_FILES"));
        File out = (File) editor.getSerializableExtra("INTENT_FILE");
        assertTrue(out.getName().endsWith(".jpg"));
    }

    @Test
    public void collageButtonsStartTheirEditors() {
        int[] buttons = {R.id.btn_grid_collage, R.id.btn_curve_collage, R.id.btn_free_collage};
        Class<?>[] editors = {CollageDEditorActivity.class, CollageSEditorActivity.class, CollageFEditorActivity.class};
        for (int k = 0; k < 3; k++) {
            // Each button gets a fresh picker with only the older photo, at position 1, picked.
            MultiPhotoPickerActivity picker = picker("ACTION_MULTIPLE_PICK_FOR_COLLAGE", 1, 10);
            tap(picker, 1);
            picker.findViewById(buttons[k]).performClick();
            Intent editor = shadowOf(picker).getNextStartedActivity();
            assertEquals(editors[k].getName(), editor.getComponent().getClassName());
            assertArrayEquals(new Object[]{older}, (Object[]) editor.getSerializableExtra("INTENT_FILES"));
        }
    }

    @Test
    public void belowTheMinimumOnlyAToastShows() {
        MultiPhotoPickerActivity picker = picker("ACTION_MULTIPLE_PICK_FOR_BLENDER", 2, 2);
        tap(picker, 0);
        picker.findViewById(R.id.btn_galley_ok).performClick();

        // With one of the two required photos picked, the toast shows the minimum of 2 and no
        // activity starts.
        assertEquals(picker.getString(R.string.str_min_selected_photos, 2), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());
    }
}
