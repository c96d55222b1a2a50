/*
 * Screen built on ShapeCameraActivity that uses PlainCameraMode as presenter, assigning one
 * instance to both editorPresenter and presenter, with initViews left empty.
 */
package com.dorviren.blendercamera.photolib;

import app.camera.modes.PlainCameraMode;
import app.gallery.ShapeCameraActivity;

public class FiltersEditorActivity extends ShapeCameraActivity {
    @Override
    protected  void initViews() {

    }

    @Override
    protected  void createPresenter() {
        editorPresenter = new PlainCameraMode(this);
        presenter = editorPresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
     }
}
