/*
 * EditorActivity screen that runs a SettingsCameraMode as its presenter for shape mask editing.
 */
package com.dorviren.blendercamera.photolib;

import app.base.EditorActivity;
import app.camera.modes.SettingsCameraMode;

public class ShapeMaskEditorActivity extends EditorActivity {
    @Override
    protected  void createPresenter() {
        // Both fields refer to the same SettingsCameraMode instance.
        editorPresenter = new SettingsCameraMode(this);
        presenter = editorPresenter;
    }
}
