/*
 * A FrameEditorHelper mode that opens the settings screen through CameraLauncher, as type 1 with
 * mode 33, and supplies its own frame controller built on a CollageMainEditor.
 */
package app.filters;

import app.base.EditorActivity;
import com.dorviren.blendercamera.photolib.FiltersEditorActivity;
import editor2.FrameEditorHelper;
import app.launch.CameraLauncher;
import app.editor.panel.CollageMainEditor;

public class EditorFiltersMode extends FrameEditorHelper {

    public EditorFiltersMode(EditorActivity activity) {
        super(activity);
        // onPhotoSaved passes this value; openSettings uses a fixed 33.
        settingsMode = 33;
    }

    @Override
    protected void onPhotoSaved() {
        CameraLauncher.startSettings(activity, settingsMode);
    }

    @Override
    protected void openSettings() {
        // Opens settings mode 33 as type 1.
        CameraLauncher.startSettings(activity, 33);
    }

    @Override
    protected void createController() {
        // The controller gets this activity, the editor view and FiltersEditorActivity as its
        // target class.
        frameController = new CollageMainEditor((EditorActivity) activity,
                editorView, FiltersEditorActivity.class);
    }

}
