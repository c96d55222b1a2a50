/*
 * Camera capture screen on CaptureHelper that hides the settings, self-timer and frame buttons and
 * uses the first background. After the capture options are applied, it hands the current effect to
 * the view.
 */
package editor;

import android.view.View;

import com.dorviren.blendercamera.R;

import app.base.CameraActivity;
import camera.ui.CaptureHelper;

public class CameraEditor extends CaptureHelper {

	public CameraEditor(CameraActivity activity) {
		super(activity);
	}

	protected void setupToolbar() {
		super.setupToolbar();
		currentBackground = backgrounds.get(0);

		extraView.findViewById(R.id.camera_settings_btn).setVisibility(View.GONE);
		extraView.findViewById(R.id.self_timer_btn).setVisibility(View.GONE);
		cameraActivity.findViewById(R.id.camera_frame_btn).setVisibility(View.INVISIBLE);
	}

	@Override
	public void applyOptions() {
		super.applyCaptureOptions();
		applyOperation();
	}

	@Override
	protected void applyOperation() {
		editorView.setOperation(currentEffect);
	}
}
