/*
 * Default camera screen that gives CameraActivity a CameraEditor as both its camera presenter and
 * its general presenter.
 */
package app.gallery;

import app.base.CameraActivity;
import editor.CameraEditor;

public class DefaultCameraActivity extends CameraActivity {

    @Override
    protected void createPresenter() {
        cameraPresenter = new CameraEditor(this);
        presenter = cameraPresenter;
    }
}
