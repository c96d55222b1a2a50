package app.camera.modes;

import app.base.EditorActivity;
import editor.BlenderEditor;
import app.launch.CameraLauncher;

public class EditorSettingsMode extends BlenderEditor {
    public EditorSettingsMode(EditorActivity editorActivity) {
        super(editorActivity);
        settingsMode = 21;
    }

    @Override
    protected void createToggleButton() {
        CameraLauncher.startSettings(activity, settingsMode);
    }

    @Override
    protected void onPrepare() {
        // Prepare opens settings mode 21 as type 1, while the toggle passes the inherited
        // settingsMode.
        CameraLauncher.startSettings(activity, 21);
    }
}
