package app.camera.modes;

import app.base.EditorActivity;
import editor.FilterEditor;

/**
 * Adds nothing, so onPhotoSaved and openSettings keep the FilterEditor behaviour, unlike the other modes.
 */
public class PlainCameraMode extends FilterEditor {

    public PlainCameraMode(EditorActivity editorActivity) {
        super(editorActivity);
    }

}
