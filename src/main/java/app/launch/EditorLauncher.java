package app.launch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import camera.ui.CaptureHelper;
import com.dorviren.blendercamera.R;
import com.dorviren.blendercamera.photolib.EditorAndCameraSettingsActivity;
import com.dorviren.blendercamera.photolib.ImageEditingActivity;

import java.io.File;

/**
 * Static helpers open the settings and image-editing screens; as a mode, both onPhotoSaved and openSettings
 * open settings as type 2.
 */
public class EditorLauncher extends CaptureHelper {

    public static void startSettings(Activity activity, int mode) {
        Intent intent = new Intent(activity, EditorAndCameraSettingsActivity.class);
        intent.putExtra("INTENT_SETTINGS_MODE", mode);
        // Type 2 separates these launches from CameraLauncher, which sends 1.
        intent.putExtra("INTENT_SETTINGS_TYPE", 2);
        activity.startActivity(intent);
    }

    public static void startImageEditing(Activity activity, File capturedImageFile) {
        Intent intent = new Intent(activity, ImageEditingActivity.class);
        // File is Serializable, so it travels as a serializable extra.
        intent.putExtra("INTENT_FILE", capturedImageFile);
        // Request code 1 matches CameraLauncher, so the result alone does not show which launcher
        // started the editor.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onPhotoSaved() {
        startSettings(activity, settingsMode);
    }

    @Override
    protected void openSettings() {
        // Uses mode 1.
        startSettings(activity, 1);
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();

        // hide flash and quit buttons in this mode
        extraView.findViewById(R.id.flash_mode_btn).setVisibility(View.GONE);
        extraView.findViewById(R.id.camera_quit).setVisibility(View.GONE);
    }

    @Override
    public void updateToolbarIcons() {
        // Hiding after the base update keeps flash hidden even if the base changes it.
        super.updateToolbarIcons();
        // hide FLASH controls in this mode
        extraView.findViewById(R.id.flash_mode_btn).setVisibility(View.GONE);
    }

    /**
     * Protected, and hands a null activity to the base; only subclasses can construct it.
     */
    protected EditorLauncher() {
        super(null);
        settingsMode = 1;
    }
}
