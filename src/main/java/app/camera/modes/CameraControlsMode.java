/*
 * A CameraEditor mode that, once a photo is saved, opens the settings screen through
 * EditorLauncher, which sends type 2 with this mode's settingsMode of 1. It also hides the flash,
 * self-timer and quit buttons in the toolbar.
 */
package app.camera.modes;

import android.view.View;

import app.base.CameraActivity;
import com.dorviren.blendercamera.R;
import editor.CameraEditor;
import app.launch.EditorLauncher;

public class CameraControlsMode extends CameraEditor {

    public CameraControlsMode(CameraActivity activity) {
        super(activity);
        // onPhotoSaved forwards this value as the settings mode.
        settingsMode = 1;
    }

    @Override
    protected void onPhotoSaved() {
        EditorLauncher.startSettings(activity, settingsMode);
    }

    @Override
    protected void setupToolbar() {
        // The base setup runs first, so hiding these buttons afterwards is not undone by it.
        super.setupToolbar();

        // hide some controls in this mode
        extraView.findViewById(R.id.flash_mode_btn).setVisibility(View.GONE);
        extraView.findViewById(R.id.self_timer_btn).setVisibility(View.GONE);
        extraView.findViewById(R.id.camera_quit).setVisibility(View.GONE);
    }

    @Override
    public void updateToolbarIcons() {
        // Hides the flash button again on each icon refresh.
        extraView.findViewById(R.id.flash_mode_btn).setVisibility(View.GONE);
    }
}
