/*
 * Settings screen that inherits all its behavior from CameraSettingsActivity, with initExtras
 * overridden to do nothing.
 */
package com.dorviren.blendercamera.photolib;

import app.gallery.CameraSettingsActivity;

public class EditorAndCameraSettingsActivity extends CameraSettingsActivity {
    @Override
    protected  void initExtras() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
     }
}
