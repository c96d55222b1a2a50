/*
 * Camera screen built on DefaultCameraActivity that uses CameraControlsMode as presenter,
 * assigning one instance to both cameraPresenter and presenter, with initViews left empty.
 */
package com.dorviren.blendercamera.photolib;

import app.camera.modes.CameraControlsMode;
import app.gallery.DefaultCameraActivity;

public class FiltersCameraActivity extends DefaultCameraActivity {
    @Override
    protected  void initViews() {

    }

    @Override
    protected  void createPresenter() {
        cameraPresenter = new CameraControlsMode(this);
        presenter = cameraPresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
     }
}
