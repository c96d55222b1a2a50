/*
 * Frame editor screen that forwards picker results to FrameEditorHelper: template paths go to
 * setTemplates, and a returned image File goes to changeOrAddImage.
 */
package app.gallery;

import android.content.Intent;
import android.os.Bundle;

import java.io.File;

import app.base.EditorActivity;
import editor2.FrameEditorHelper;

public class CollageEditorActivity extends EditorActivity {

    @Override
    protected void createPresenter() {
        editorPresenter = new FrameEditorHelper(this);
        presenter = editorPresenter;
    }

    /**
     * Only RESULT_OK results are looked at; any other result is neither processed nor passed to
     * super. Unknown request codes go to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case 1003:
                    ((FrameEditorHelper)editorPresenter).setTemplates(data.getStringArrayExtra("INTENT_PATHS"));
                    break;
                case 2001:
                    File newFile = (File)data.getExtras().getSerializable("INTENT_FILE");
                    editorPresenter.changeOrAddImage(newFile);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
