/*
 * Blender editor screen that keeps its parent's behavior but uses EditorSettingsMode as presenter,
 * stored in both editorPresenter and presenter, with initViews left empty.
 */
package com.dorviren.blendercamera.photolib;

import app.camera.modes.EditorSettingsMode;

public class BlenderEditorActivity extends app.gallery.BlenderEditorActivity {
    @Override
    protected  void initViews() {

    }

    @Override
    protected  void createPresenter() {
        editorPresenter = new EditorSettingsMode(this);
        presenter = editorPresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
     }
}
