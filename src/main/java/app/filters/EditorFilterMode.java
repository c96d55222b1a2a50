/*
 * A GridEditorHelper mode that opens the settings screen through CameraLauncher, as type 1 with
 * mode 31, after a photo is saved and from its settings action.
 */
package app.filters;

import app.base.EditorActivity;
import editor2.GridEditorHelper;
import app.launch.CameraLauncher;

public class EditorFilterMode extends GridEditorHelper {

    public EditorFilterMode(EditorActivity activity) {
        super(activity);
        // onPhotoSaved passes this value; openSettings uses a fixed 31.
        settingsMode = 31;
    }

    @Override
    protected void onPhotoSaved() {
        CameraLauncher.startSettings(activity, settingsMode);
    }

    @Override
    protected void openSettings() {
        // Opens settings mode 31 as type 1; onPhotoSaved passes settingsMode.
        CameraLauncher.startSettings(activity, 31);
    }

}
