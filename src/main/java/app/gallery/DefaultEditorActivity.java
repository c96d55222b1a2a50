/*
 * Grid editor screen that passes template and image picker results to GridEditorHelper and guards
 * the back key against losing unsaved work. Back goes to the presenter first. If the presenter
 * lets the activity proceed, a confirmation dialog appears only when there is unsaved content. The
 * dialog's reply reaches FinishHandler, which ends the activity on the positive button.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dorviren.blendercamera.R;
import com.llapps.corephoto.view.ConfirmDialog;

import java.io.File;

import app.base.EditorActivity;
import editor2.GridEditorHelper;

public class DefaultEditorActivity extends EditorActivity {

    @Override
    protected void createPresenter() {
        editorPresenter = new GridEditorHelper(this);
        presenter = editorPresenter;
    }

    /**
     * Results other than RESULT_OK are dropped without reaching super. Request 1003 carries
     * template paths in INTENT_PATHS, and 2001 carries a File in INTENT_FILE.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case 1003:
                    ((GridEditorHelper)editorPresenter).setTemplates(data.getStringArrayExtra("INTENT_PATHS"));
                    break;
                case 2001:
                    File newFile = (File)data.getExtras().getSerializable("INTENT_FILE");
                    ((GridEditorHelper)editorPresenter).onImageAdded(newFile);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onBackPressed() {
        // A false return from handleBack means the presenter has consumed the key, so the activity
        // stays open.
        if (!editorPresenter.handleBack())
            return;

        boolean hasNoImageAdded = ((GridEditorHelper) editorPresenter).isAllEmpty();
        boolean hasSaved = editorPresenter.isSaved();
        // Asks before leaving only when isAllEmpty returns false and nothing is saved;
        // otherwise finishes at once.
        if (!hasNoImageAdded && !hasSaved)
            new ConfirmDialog(this,
                    R.string.title_warning,
                    R.string.str_quit_without_saving,
                    android.R.string.cancel,
                    android.R.string.ok,
                    Message.obtain(new FinishHandler()))
                    .show();
        else
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Receives the dialog's reply message, where arg1 holds the clicked button; anything other
     * than the positive button leaves the activity open.
     */
    class FinishHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 != DialogInterface.BUTTON_POSITIVE)
                return;

            finish();
        }
    }
}
