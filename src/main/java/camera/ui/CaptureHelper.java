/*
 * Drives capturing and saving photos on the camera screen, extending the controls helper with
 * effect and frame pickers and save handling. loadEffects picks the output file and decides from
 * the launching intent whether to return the file and finish after one shot, honouring another
 * app's IMAGE_CAPTURE output only when it lies outside this app's data directory. When the
 * captured bitmap arrives it is rotated, saved, and either handed back or followed by a fresh
 * timestamped file for the next shot. onShow applies the effect and flash and then reloads flash
 * modes before animating the toolbar in.
 */
package camera.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import com.dorviren.blendercamera.R;

import java.io.File;
import java.io.IOException;

import app.base.CameraActivity;
import app.core.BlendInfo;
import app.editor.view.CameraView;
import app.gallery.CameraSettingsActivity;
import app.store.ImageUtil;
import app.store.PrefsStore;

public class CaptureHelper extends CameraUIHelper {
    /**
     * True when launched with INTENT_DONE_TO_FINISH set or by an IMAGE_CAPTURE request. After one
     * save, the file is then returned to the caller and the activity closes.
     */
    protected boolean finishAfterSave;

    public CaptureHelper(CameraActivity cameraActivity) {
        super(cameraActivity);
    }

    @Override
    public void onButtonClick(int index) {
        // Handles the capture screen's own buttons. Flash, resolution and timer clicks fall
        // through to the parent helper.
        if (index == R.id.camera_switch_btn) {
            switchCamera();
        } else if (index == R.id.camera_capture_ib) {
            startCapture();
        } else if (index == R.id.camera_random_btn) {
            activeMode = -1;
            applyOptions();
        } else if (index == R.id.camera_effect_btn) {
            dismissPanel(new EffectSelectListener());
        } else if (index == R.id.camera_frame_btn) {
            dismissPanel(new FrameSelectListener());
        } else if (index == R.id.camera_settings_btn) {
            openSettings();
        } else if (index == R.id.camera_quit) {
            cameraActivity.onBackPressed();
        } else {
            super.onButtonClick(index);
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                // The bitmap is rotated to match the device orientation before it is written to
                // currentFile.
                ImageUtil.getInstance().save(ImageUtil.rotateBitmap(bitmap, cameraActivity.getDeviceOrientation()), this.currentFile);
                if (this.finishAfterSave) {
                    Intent intent = new Intent();
                    intent.putExtra("INTENT_FILE", this.currentFile);
                    // The caller receives the saved File under INTENT_FILE.
                    cameraActivity.setResult(Activity.RESULT_OK, intent);
                    cameraActivity.finish();
                } else {
                    if (PrefsStore.getInstance().getBoolean("PREF_SHOW_AFTER_CAPTURE", true)) {
                        onPhotoSaved();
                    }
                    // In this branch a new timestamped name is chosen, so the next shot does not
                    // overwrite this one.
                    this.currentFile = new File(ImageUtil.getInstance().getPictureDir(), ImageUtil.timestampName() + ".jpg");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The parent is always called with null, whether or not saving happened or succeeded.
        super.onBitmapLoaded(null);
    }

    @Override
    protected void onOperationSelected(int position) {
        // Mode 1 picks an effect, which is remembered under PREF_EFFECT_ID. Mode 2 picks a frame,
        // which is not stored. Out-of-range positions skip this, and the parent handling always
        // runs.
        if (position < this.photos.size()) {
            BlendInfo item = this.photos.get(position);
            if (this.activeMode != 1) {
                if (this.activeMode == 2) {
                    this.currentBackground = item;
                }
            } else {
                this.currentEffect = item;
                PrefsStore.getInstance().putInt("PREF_EFFECT_ID", position);
            }
        }
        super.onOperationSelected(position);
    }

    /**
     * The random button's pick: the options are applied and, with "Random effect" (0) selected, a
     * random effect is chosen.
     */
    protected void applyCaptureOptions() {
        applyBaseOptions();
        if (options != null && options.contains("0")) {
            randomizeEffect();
        }
    }

    @Override
    public void onPause() {
        // The toolbar is hidden and the camera view is paused.
        hideToolbar();
        editorView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        hideToolbar();
        editorView.onResume();
        // On resume, options are reloaded from this mode's stored selection for the next random.
        options = CameraSettingsActivity.getRandomOpsDefaults(settingsMode, activity);
    }

    @Override
    protected void onCreateEditor() {
        // Creates the camera preview that the parent constructor attaches and listens to.
        this.editorView = new CameraView(this.cameraActivity, this);
    }

    @Override
    protected void loadEffects() {
        // The default output is a timestamped JPEG in the pictures directory.
        this.currentFile = new File(ImageUtil.getInstance().getPictureDir(), ImageUtil.timestampName() + ".jpg");
        if (!(this.cameraActivity.getIntent() == null || this.cameraActivity.getIntent().getExtras() == null)) {
            this.finishAfterSave = this.cameraActivity.getIntent().getExtras().getBoolean("INTENT_DONE_TO_FINISH");
        }
        Intent intent = this.cameraActivity.getIntent();
        // Started by another app to take a picture: save to its requested output and finish afterwards
        if (intent != null && intent.getAction() != null && intent.getAction().equals("android.media.action.IMAGE_CAPTURE")) {
            // The requesting app's target is read from the "output" extra.
            Parcelable parcelable = intent.getParcelableExtra("output");
            this.finishAfterSave = true;
            if (parcelable == null || !(parcelable instanceof Uri)) {
                // Without a Uri the r1 button is hidden and the default file is used, but the
                // activity still finishes after saving.
                this.cameraActivity.findViewById(R.id.camera_r1_btn).setVisibility(View.INVISIBLE);
            } else {
                String path = ((Uri) parcelable).getPath();
                // The requested path replaces the default only when it lies outside this app's
                // data directory.
                if (path != null && !isInsideAppData(new File(path))) {
                    Log.d("CameraBaseHelper", "CameraBaseHelper outputPath=" + path);
                    this.currentFile = new File(path);
                }
            }
        }
        super.loadEffects();
    }

    /**
     * Both paths are made canonical so that ".." and links resolve before comparing. Adding the
     * separator keeps a sibling such as dataDir plus "x" from matching. If resolving fails it
     * returns true, which makes the caller reject the path.
     */
    private boolean isInsideAppData(File file) {
        try {
            String dataDir = new File(this.cameraActivity.getApplicationInfo().dataDir).getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.equals(dataDir) || target.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // The current effect and the flash mode are applied before the toolbar is shown.
        applyOperation();
        applyFlashMode();
        this.cameraActivity.runOnUiThread(new ShowToolbarRunnable());
    }

    class FrameSelectListener extends AnimatorListenerAdapter {
        FrameSelectListener() {
        }

        public void onAnimationEnd(Animator animation) {
            photos = backgrounds;
            // Gives -1 when no frame is selected yet.
            selectedIndex = backgrounds.indexOf(currentBackground);
            CaptureHelper.this.toggleGridPanel(2);
        }
    }

    class EffectSelectListener extends AnimatorListenerAdapter {
        EffectSelectListener() {
        }

        public void onAnimationEnd(Animator animation) {
            photos = effects;
            selectedIndex = effects.indexOf(currentEffect);
            // With a back button or fewer than 6 effects, for example 5, a thumbnail strip opens.
            // Otherwise a grid opens.
            if (CaptureHelper.this.hasBackButton || photos.size() < 6) {
                CaptureHelper.this.toggleThumbStripDefault(1);
            } else {
                CaptureHelper.this.toggleGridPanel(1);
            }
        }
    }

    class ShowToolbarRunnable implements Runnable {
        ShowToolbarRunnable() {
        }

        public void run() {
            // Flash modes are reloaded first because showToolbar refreshes the icons from that
            // list.
            CaptureHelper.this.loadFlashModes();
            CaptureHelper.this.showToolbar();
        }
    }
}
