package app.filters;

import app.base.EditorActivity;
import com.dorviren.blendercamera.photolib.FiltersCameraActivity;
import com.dorviren.blendercamera.photolib.FiltersEditorActivity;
import editor2.CollageEditorHelper;
import gallery.CollageActivity;
import app.launch.CameraLauncher;
import app.editor.panel.CollagePartEditor;

public class CameraFiltersMode extends CollageEditorHelper {
    public CameraFiltersMode(EditorActivity editorActivity) {
        super(editorActivity);
    }

    @Override
    protected void createToggleButton() {
        CameraLauncher.startSettings(activity, settingsMode);
    }

    @Override
    protected void onPrepare() {
        // Prepare opens settings mode 32 as type 1.
        CameraLauncher.startSettings(activity, 32);
    }

    @Override
    protected void createController() {
        // The constructor accepts an EditorActivity, but this cast needs a CollageActivity at
        // runtime or throws ClassCastException; camera then editor classes follow.
        bgController = new CollagePartEditor((CollageActivity) activity, containerView,
                FiltersCameraActivity.class,
                FiltersEditorActivity.class);
    }
}
