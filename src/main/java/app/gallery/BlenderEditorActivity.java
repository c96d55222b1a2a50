/*
 * Blender editor screen: gives EditorActivity a BlenderEditor for both presenter fields and its
 * own layout, and sets IS_BLENDER_EDITOR_CLICKED to true in PrefsStore each time the activity is
 * created.
 */
package app.gallery;

import android.os.Bundle;

import com.dorviren.blendercamera.R;

import app.base.EditorActivity;
import app.store.PrefsStore;
import editor.BlenderEditor;

public class BlenderEditorActivity extends EditorActivity {

    @Override
    protected void createPresenter() {
        editorPresenter = new BlenderEditor(this);
        presenter = editorPresenter;
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_blender_editor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefsStore.getInstance().putBoolean("IS_BLENDER_EDITOR_CLICKED", true);
    }
}
