/*
 * Editor screen built on CollageEditorHelper. It applies template and image picker results and, on
 * back, asks for confirmation before leaving unsaved content. The dialog reports its reply through
 * FinishHandler.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dorviren.blendercamera.R;
import com.llapps.corephoto.view.ConfirmDialog;

import java.io.File;

import app.base.EditorActivity;
import editor2.CollageEditorHelper;

public class ShapeEditorActivity extends EditorActivity {

    @Override
    protected void createPresenter() {
        editorPresenter = new CollageEditorHelper(this);
        presenter = editorPresenter;
    }

    /**
     * Results that are not RESULT_OK stop here. Request 1003 passes INTENT_PATHS to setTemplates,
     * 2001 passes the INTENT_FILE File to onImageAdded, and other codes go to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1003:
                    ((CollageEditorHelper)editorPresenter).setTemplates(data.getStringArrayExtra("INTENT_PATHS"));
                    break;
                case 2001:
                    File newFile = (File)data.getExtras().getSerializable("INTENT_FILE");
                    ((CollageEditorHelper)editorPresenter).onImageAdded(newFile);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onBackPressed() {
        // When handleBack returns false the presenter has taken the key, and the activity stays
        // open.
        if (!editorPresenter.handleBack())
            return;

        boolean hasNoImageAdded = ((CollageEditorHelper) editorPresenter).isAllEmpty();
        boolean hasSaved = editorPresenter.isSaved();
        // Asks before leaving only when isAllEmpty is false and nothing is saved; otherwise
        // finishes at once.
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

    /**
     * Finishes only when the dialog's message carries the positive button in arg1; any other reply
     * leaves the editor open.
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
