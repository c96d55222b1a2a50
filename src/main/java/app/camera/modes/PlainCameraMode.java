package app.camera.modes;

import app.base.EditorActivity;
import editor.FilterEditor;

/**
 * Adds nothing, so toggle and prepare keep the FilterEditor behaviour, unlike the other modes.
 */
public class PlainCameraMode extends FilterEditor {

    public PlainCameraMode(EditorActivity editorActivity) {
        super(editorActivity);
    }

}
