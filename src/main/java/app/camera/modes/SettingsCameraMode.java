/*
 * A ShapeEditor mode that opens the settings screen through CameraLauncher, as type 1 with mode
 * 41, after a photo is saved and from its settings action.
 */
package app.camera.modes;

import app.base.EditorActivity;
import editor.ShapeEditor;
import app.launch.CameraLauncher;

public class SettingsCameraMode extends ShapeEditor {

    public SettingsCameraMode(EditorActivity activity) {
        super(activity);
        // onPhotoSaved sends this value; openSettings sends a fixed 41.
        settingsMode = 41;
    }

    @Override
    protected void onPhotoSaved() {
        CameraLauncher.startSettings(activity, settingsMode);
    }

    @Override
    protected void openSettings() {
        // Opens settings mode 41 as type 1; onPhotoSaved uses settingsMode instead.
        CameraLauncher.startSettings(activity, 41);
    }
}
