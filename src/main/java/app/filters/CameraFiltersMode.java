package app.filters;

import app.base.EditorActivity;
import com.dorviren.blendercamera.photolib.FiltersCameraActivity;
import com.dorviren.blendercamera.photolib.FiltersEditorActivity;
import editor2.CollageEditorHelper;
import app.gallery.ShapeEditorActivity;
import app.launch.CameraLauncher;
import app.editor.panel.CollagePartEditor;

public class CameraFiltersMode extends CollageEditorHelper {
    public CameraFiltersMode(EditorActivity editorActivity) {
        super(editorActivity);
        settingsMode = 32;
    }

    @Override
    protected void onPhotoSaved() {
        CameraLauncher.startSettings(activity, settingsMode);
    }

    @Override
    protected void openSettings() {
        // Opens settings mode 32 as type 1.
        CameraLauncher.startSettings(activity, 32);
    }

    @Override
    protected void createController() {
        // The constructor accepts an EditorActivity, but this cast needs a ShapeEditorActivity at
        // runtime or throws ClassCastException; camera then editor classes follow.
        bgController = new CollagePartEditor((ShapeEditorActivity) activity, editorView,
                FiltersCameraActivity.class,
                FiltersEditorActivity.class);
    }
}
