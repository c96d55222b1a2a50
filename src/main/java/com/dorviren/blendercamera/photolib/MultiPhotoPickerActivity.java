/*
 * Receives picks from MultiPickerActivity and starts the matching editor: several photos go to the
 * blender or one of three collage editors, a single file to the shape mask editor or the photo
 * editing screen. Every editor intent comes from editorIntent, which carries the photos and a
 * freshly named output file.
 */
package com.dorviren.blendercamera.photolib;

import android.content.Intent;

import app.gallery.MultiPickerActivity;
import app.launch.EditorLauncher;
import app.store.ImageUtil;

import java.io.File;

/**
 * The picker the app starts: hands the picked photos to the blender, collage and photo editors.
 */
public class MultiPhotoPickerActivity extends MultiPickerActivity {

    @Override
    protected void onMultiplePicked(String[] paths) {
        // Started without a request code, so no result comes back here.
        startActivity(editorIntent(BlenderEditorActivity.class, paths));
    }

    /** Mode 1 is the grid collage, 0 the shape ("curve") collage, 2 the free collage. */
    @Override
    protected void onPathsSelected(String[] paths, int selectedMode) {
        // Request codes 101, 102 and 103 tell apart which collage editor a result comes from; any
        // other mode starts nothing.
        if (selectedMode == 1) {
            startActivityForResult(editorIntent(CollageDEditorActivity.class, paths), 101);
        } else if (selectedMode == 0) {
            startActivityForResult(editorIntent(CollageSEditorActivity.class, paths), 102);
        } else if (selectedMode == 2) {
            startActivityForResult(editorIntent(CollageFEditorActivity.class, paths), 103);
        }
    }

    /** Mode 2 is the shape mask editor, any other the photo editing screen. */
    @Override
    protected void onPickForEdit(File file, int curEditorType) {
        if (curEditorType == 2) {
            startActivity(editorIntent(ShapeMaskEditorActivity.class, new String[]{file.getPath()}));
        } else {
            EditorLauncher.startImageEditing(this, file);
        }
    }

    /**
     * The editors read the photos from INTENT_FILES, the first save's file from INTENT_FILE and
     * INTENT_DONE_TO_FINISH from the extras.
     */
    private Intent editorIntent(Class<?> editor, String[] paths) {
        // The extras carry File objects, which are Serializable, so the array is stored as a
        // Serializable extra.
        File[] files = new File[paths.length];
        for (int i = 0; i < paths.length; i++) {
            files[i] = new File(paths[i]);
        }
        Intent intent = new Intent(this, editor);
        intent.putExtra("INTENT_FILES", files);
        // The name is made when the intent is built, from ImageUtil.timestampName() plus .jpg in
        // the picture directory; the file itself is not created here.
        intent.putExtra("INTENT_FILE", new File(ImageUtil.getInstance().getPictureDir(), ImageUtil.timestampName() + ".jpg"));
        return intent;
    }
}
