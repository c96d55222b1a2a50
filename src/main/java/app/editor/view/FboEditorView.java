/*
 * Renders the editor scene off screen. drawContent draws the pattern filter and the image elements
 * into a framebuffer backed by a surface-sized texture, then draws that texture to the screen
 * through fboElement, which holds the blend filters sent by setOperation. layoutScene rebuilds the
 * texture and the framebuffer at each size change before the base layout runs. The sticker and
 * text layers are then drawn straight to the screen by the inherited draw steps.
 */
package app.editor.view;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import app.core.BlendInfo;
import app.gl.TextureUtils;
import callback.BlendCallback;
import overlay.gl.MatrixFilter;
import overlay.gl.OverlayBase;
import overlay.gl.TextureUnitFilter;

import java.io.File;
import java.nio.IntBuffer;

public class FboEditorView extends EditorView {
	/**
	 * Null until layoutScene runs, and reset to null for each new context; drawContent needs it
	 * set.
	 */
	protected IntBuffer framebufferId;
	protected int textureId;
	/**
	 * Passed to TextureUnitFilter when fboElement is made.
	 */
	protected int type = 0;
	protected TextureUnitFilter fboElement;

	public FboEditorView(Context context, BlendCallback callback) {
		super(context, callback);
	}

	@Override
	protected void drawContent() {
		GLES20.glViewport(0, 0, (int)this.surfaceWidth,
				(int)this.surfaceHeight);
		// Scene content goes into the off-screen texture instead of the screen.
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER,
				this.framebufferId.get(0));
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		this.operationLayer.draw();
		for (OverlayBase element : this.elements)
			element.draw();
		// Binding 0 returns to the screen, where the texture is drawn once through fboElement. The
		// sticker and text layers drawn after drawContent land on the screen directly, outside the
		// blend filters.
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		this.fboElement.draw();
	}

	@Override
	public void addImageElements(File... files) {
		if (files != null) {
			for (File f : files)
				elements.add(new MatrixFilter(f.getAbsolutePath(), 0,
						(int) this.surfaceWidth, (int) this.surfaceHeight,
						this.elements.size(), 1));
		}
	}

	@Override
	protected void initScene()
	{
		// The base scene is built first. fboElement is created afterwards and rebuilt for each new
		// context, whose framebuffer layoutScene makes anew: the old one is void, not deleted.
		this.framebufferId = null;
		super.initScene();
		this.fboElement = new TextureUnitFilter("", this.type);
		this.fboElement.setupBuffers();
	}

	@Override
	public void layoutScene()
	{
		int width = (int) this.surfaceWidth;
		int height = (int) this.surfaceHeight;
		// A resize within the same context deletes the old framebuffer and texture before making
		// new ones at the new size.
		if (this.framebufferId != null) {
			GLES20.glDeleteFramebuffers(1, this.framebufferId);
			GLES20.glDeleteTextures(1, new int[] { this.textureId }, 0);
		}
		this.textureId = TextureUtils.createTexture(width, height,
				GLES20.GL_RGBA);
		this.framebufferId = IntBuffer.allocate(1);
		GLES20.glGenFramebuffers(1, this.framebufferId);
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER,
				this.framebufferId.get(0));
		GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER,
				GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
				this.textureId, 0);
		String status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER) == GLES20.GL_FRAMEBUFFER_COMPLETE ? "\tFBO setup successfully. "
				: "\tError to setup FBO. ";
		Log.d("FBOEditorBaseGLSV", status);
		// fboElement is sized to the surface so the texture maps one to one onto the screen;
		// initScene must have created it.
		this.fboElement.setContentHeight(height);
		this.fboElement.setContentWidth(width);
		this.fboElement.setViewSize(width, height);
		// The base layout runs last, with the new framebuffer already in place.
		super.layoutScene();
	}

	@Override
	public void setOperation(final BlendInfo... blends) {
		Log.d("FBOEditorBaseGLSV", " setOperation: ");
		queueEvent(new Runnable() {
			public void run() {
				if (fboElement != null) {
					fboElement.setFilters(blends);
					requestRender();
				}
			}
		});

		debugOps = " ";
		if (blends != null)
			for (BlendInfo element : blends) {
				if (element != null)
					debugOps = debugOps + element.getClass().getSimpleName()
							+ "||";
			}
		updateDebugInfo();
	}
}
