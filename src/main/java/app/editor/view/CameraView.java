/*
 * Shows a live camera preview through OpenGL. When the surface is created it makes an external
 * texture, wraps it in a SurfaceTexture, opens the camera id held in stored preferences and sends
 * that camera's preview into the texture. Each new camera frame triggers a render, which pulls the
 * frame into the texture and draws the root filter. On a size change the supported preview size
 * nearest the surface is applied and passed to the root filter. On pause, the camera and the
 * SurfaceTexture are released on the GL thread.
 */
package app.editor.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import app.core.BlendInfo;
import app.gl.TextureUtils;
import app.store.CameraUtil;
import app.store.ItemFactory;
import app.store.PrefsStore;
import callback.BlendCallback;
import filters.TimeFilter;

import java.io.IOException;
import java.util.List;

public class CameraView extends RenderView implements SurfaceTexture.OnFrameAvailableListener {
	protected float previewHeight;
	protected float previewWidth;
	protected SurfaceTexture surfaceTexture;
	protected List<BlendInfo> operations;
	protected Camera camera;
	/**
	 * Generated again for each GL context in initScene; entry 0 is the external texture that
	 * receives camera frames.
	 */
	protected int[] textureIds;

	public CameraView(Context context, BlendCallback callbacks) {
		super(context, callbacks);
		this.operations = ItemFactory.patternItems(getContext());
		Log.d("CameraGLSV", "CameraGLSV Start");
		setEGLContextClientVersion(2);
		setEGLConfigChooser(8, 8, 8, 8, 16, 8);
		setRenderer(this);
		// Frames are drawn only on requestRender, which onFrameAvailable calls for each new camera
		// frame.
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
	}

	@Override
	protected void drawContent() {
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		// The texture is null before initScene and after ReleaseCameraTask, so only the clear
		// happens then.
		if (surfaceTexture != null) {
			// Pulls the newest camera frame into the external texture; it runs on the GL thread
			// before the root filter samples that texture.
			surfaceTexture.updateTexImage();
			rootElement.draw();
		}
	}

	@Override
	protected void initScene() {
		Log.d("CameraGLSV", "onSurfaceCreated Start");
		GLES20.glEnable(GLES20.GL_CULL_FACE);
		GLES20.glDisable(GLES20.GL_DEPTH_TEST);
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		textureIds = TextureUtils.genTextures();

		GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureIds[0]);
		surfaceTexture = new SurfaceTexture(textureIds[0]);
		surfaceTexture.setOnFrameAvailableListener(this);

		// Opening can yield null; the scene is still built, and layoutScene then keeps the
		// previous preview size.
		camera = CameraUtil.openCamera(PrefsStore.getInstance().getCameraId());

		if (camera != null)
			try {
				camera.setPreviewTexture(surfaceTexture);
			} catch (IOException e) {
				e.printStackTrace();
			}
		// An existing root filter is kept across contexts; only its buffers are rebuilt for the
		// new context below.
		if (this.rootElement == null) {
			rootElement = new TimeFilter();
		}
		rootElement.setupBuffers();
		this.callback.onShow();
		super.initScene();
		Log.d("CameraGLSV", "onSurfaceCreated End");
	}

	@Override
	public void layoutScene() {
		if (this.camera != null) {
			try {
				// The preview is stopped while its size is changed and restarted afterwards; any
				// failure in this block is only printed.
				this.camera.stopPreview();
				Camera.Parameters parameters = this.camera.getParameters();
				Camera.Size size = CameraUtil.findClosestSize(
						parameters.getSupportedPreviewSizes(),
						(int) surfaceHeight, (int) surfaceWidth);
				this.previewHeight = size.height;
				this.previewWidth = size.width;
				parameters.setPreviewSize(size.width, size.height);
				this.camera.setParameters(parameters);
				this.camera.startPreview();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Without a working camera both preview dimensions keep their last values, which are 0
		// before any successful layout.
		rootElement.setContentHeight(previewHeight);
		rootElement.setContentWidth(previewWidth);
		rootElement.setViewSize((int) surfaceWidth, (int) surfaceHeight);
		Log.d("CameraGLSV", "onSurfaceChanged End");
	}

	public Camera getCamera() {
		return camera;
	}

	@Override
	public void onFrameAvailable(SurfaceTexture texture) {
		requestRender();
	}

	@Override
	public void onPause() {
		Log.d("CameraGLSV", "onPause Start");
		// Release is queued to the GL thread, which also runs drawContent with the same texture,
		// so it runs between frames rather than during one.
		queueEvent(new ReleaseCameraTask());
		super.onPause();
		Log.d("CameraGLSV", "onPause End");
	}

	class ReleaseCameraTask implements Runnable {
		@Override
		public void run() {
			if (camera != null) {
				CameraUtil.releaseCamera(camera);
				// Clearing the fields makes drawContent skip the camera and lets the next
				// initScene open it again.
				camera = null;
			}
			if (surfaceTexture != null) {
				surfaceTexture.release();
				surfaceTexture = null;
			}
		}
	}
}
