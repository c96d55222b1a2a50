package app.filters;

import app.base.EditorActivity;
import editor2.GridEditorHelper;
import app.launch.CameraLauncher;

public class EditorFilterMode extends GridEditorHelper {

    public EditorFilterMode(EditorActivity activity) {
        super(activity);
        settingsMode = 31;
    }

    @Override
    protected void createToggleButton() {
        CameraLauncher.startSettings(activity, settingsMode);
    }

    @Override
    protected void onPrepare() {
        // Prepare opens settings mode 31 as type 1; the toggle passes settingsMode.
        CameraLauncher.startSettings(activity, 31);
    }

}
