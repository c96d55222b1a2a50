/*
 * Static helpers open the shared settings screen with a given mode and a fixed type of 1, or open
 * the image-editing screen with a captured file and wait for its result. As a PhotoEditor mode,
 * both onPhotoSaved and openSettings send mode 11.
 */
package app.launch;

import android.app.Activity;
import android.content.Intent;

import camera.ui.PhotoEditor;
import com.dorviren.blendercamera.photolib.EditorAndCameraSettingsActivity;
import com.dorviren.blendercamera.photolib.ImageEditingActivity;

import java.io.File;

public class CameraLauncher extends PhotoEditor {

    /**
     * Differs from EditorLauncher.startSettings only in sending type 1 instead of 2.
     */
    public static void startSettings(Activity activity, int mode) {
        Intent intent = new Intent(activity, EditorAndCameraSettingsActivity.class);
        intent.putExtra("INTENT_SETTINGS_MODE", mode);
        intent.putExtra("INTENT_SETTINGS_TYPE", 1);
        activity.startActivity(intent);
    }

    public static void startImageEditing(Activity activity, File capturedImageFile) {
        Intent intent = new Intent(activity, ImageEditingActivity.class);
        // File is Serializable, so the file travels in the intent under this key.
        intent.putExtra("INTENT_FILE", capturedImageFile);
        // Request code 1 is what the calling activity's result callback receives for this screen.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onPhotoSaved() {
        startSettings(activity, settingsMode);
    }

    @Override
    protected void openSettings() {
        // Uses mode 11.
        startSettings(activity, 11);
    }

    protected CameraLauncher() {
        super(null);
        // onPhotoSaved sends this value, which matches openSettings' fixed 11.
        settingsMode = 11;
    }
}
