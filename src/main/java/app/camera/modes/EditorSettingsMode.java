/*
 * A BlenderEditor mode whose photo-saved hook and settings action both open the settings screen
 * through CameraLauncher, as type 1 with mode 21.
 */
package app.camera.modes;

import app.base.EditorActivity;
import editor.BlenderEditor;
import app.launch.CameraLauncher;

public class EditorSettingsMode extends BlenderEditor {
    public EditorSettingsMode(EditorActivity editorActivity) {
        super(editorActivity);
        // onPhotoSaved reads this, so changing it alters only the mode sent after saving.
        settingsMode = 21;
    }

    @Override
    protected void onPhotoSaved() {
        CameraLauncher.startSettings(activity, settingsMode);
    }

    @Override
    protected void openSettings() {
        // Opens settings mode 21 as type 1, while onPhotoSaved passes the inherited
        // settingsMode.
        CameraLauncher.startSettings(activity, 21);
    }
}
