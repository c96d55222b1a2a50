/*
 * Passes resume and pause to the editor presenter, and takes pictures back from the camera or a
 * picker to add to or change in the edit.
 */
package app.base;

import android.content.Intent;
import android.net.Uri;

import com.dorviren.blendercamera.R;

import java.io.File;

import camera.ui.PhotoEditor;

/**
 * A photo editor screen: the default editor layout and a PhotoEditor presenter.
 */
public class EditorActivity extends BaseActivity {

    protected PhotoEditor editorPresenter;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_photo_editor);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // editorPresenter stays null unless a subclass creates it, so resume and pause skip it in
        // that case.
        if (editorPresenter != null) {
            editorPresenter.resumeEditor();
        }
    }

    @Override
    protected void onPause() {
        if (editorPresenter != null) {
            editorPresenter.pauseEditor();
        }
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        File file = null;
        // 1001 and 1002 must match the request codes used when the camera and the picker were
        // started.
        if (requestCode == 1001) {
            // The camera returns the saved picture.
            file = (File) data.getSerializableExtra("INTENT_FILE");
        } else if (requestCode == 1002) {
            // The picker returns the picked file as the data Uri.
            Uri uri = data.getData();
            if (uri != null && uri.getPath() != null) {
                file = new File(uri.getPath());
            }
        }
        // A missing extra or path leaves file null and the edit unchanged.
        if (file != null) {
            editorPresenter.changeOrAddImage(file);
        }
    }

    @Override
    public void onBackPressed() {
        // True lets the screen close. False means the presenter used the press;
        // super.onBackPressed is never called.
        if (editorPresenter.handleBack()) {
            finish();
        }
    }
}
