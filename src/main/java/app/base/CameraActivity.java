/*
 * Tracks the phone's rotation in degrees while the screen is in the foreground, on top of the base
 * setup, and hands the latest value to any caller.
 */
package app.base;

import android.os.Bundle;
import android.view.OrientationEventListener;

import com.dorviren.blendercamera.R;

import camera.ui.CaptureHelper;

/**
 * A camera screen: the camera layout and a CaptureHelper presenter. The device orientation is
 * kept so a capture can be turned the way the phone was held.
 */
public class CameraActivity extends BaseActivity {

    protected CaptureHelper cameraPresenter;
    private int deviceOrientation;
    private OrientationEventListener orientationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The listener is built before super.onCreate, so it already exists when the base runs
        // setLayout, initViews and createPresenter.
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                // ORIENTATION_UNKNOWN comes when the phone lies flat, and the last known angle is
                // then kept; before the first reading the value is 0.
                if (orientation != ORIENTATION_UNKNOWN) {
                    deviceOrientation = orientation;
                }
            }
        };
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_camera);
    }

    public int getDeviceOrientation() {
        return deviceOrientation;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listening only between resume and pause stops sensor updates while the screen is in the
        // background.
        orientationListener.enable();
    }

    @Override
    protected void onPause() {
        orientationListener.disable();
        super.onPause();
    }
}
