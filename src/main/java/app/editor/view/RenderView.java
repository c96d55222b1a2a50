/*
 * GLSurfaceView that acts as its own renderer and sets the frame lifecycle for subclasses.
 * onSurfaceCreated reads GL texture limits and then calls initScene. onSurfaceChanged, once the
 * surface matches the wanted width-to-height ratio, stores the size and calls layoutScene.
 * onDrawFrame calls drawContent, drawUnderlay and drawOverlay in that order, then hands a pixel
 * capture to the callback if one was requested. The first frame after a surface is created only
 * calls onHide and draws nothing.
 */
package app.editor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLException;
import android.opengl.GLSurfaceView;
import android.util.Log;

import app.core.BlendInfo;
import app.gl.TextureUtils;
import app.store.PrefsStore;
import callback.BlendCallback;
import overlay.gl.GlProgramFilter;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class RenderView extends GLSurfaceView implements GLSurfaceView.Renderer
{
	/**
	 * Static, so shared by all instances; each constructor and updateDebugInfo overwrites it.
	 */
	public static String drawStartMessage;

	/**
	 * Static list of the current blend class names, used only in the trace messages.
	 */
	protected static String debugOps;

	protected GlProgramFilter rootElement;

	/**
	 * Cleared when a surface is created; the next frame then only hides and sets it again.
	 */
	public boolean ready;
	/**
	 * Sticky: once a surface has matched whRatio, later sizes are accepted without checking.
	 */
	public boolean aspectOk;
	protected boolean surfaceReady;
	protected int maxNumOfText;
	protected int maxTextSize;
	/**
	 * Set by requestCapture and cleared on the GL thread right after the pixels are read.
	 */
	protected boolean captureRequested;
	protected BlendCallback callback;
	protected float splitV;
	protected float surfaceHeight;
	protected float surfaceWidth;
	public String drawEndMessage;
	/**
	 * Wanted width-to-height ratio; 1 means a square surface.
	 */
	protected float whRatio;

	public RenderView(Context context, BlendCallback callback)
	{
		super(context);
		this.callback = callback;
		drawStartMessage = getClass().getName() + "->draw() Start.";
		drawEndMessage = getClass().getName() + " ->draw() End.";
		this.whRatio = 1.0F;
	}

	protected Bitmap readBitmap(int x, int y, int width, int height)
	{
		// Two full-size arrays: one for the raw rows, one for the converted image.
		int[] pixels = new int[width * height];
		int[] flipped = new int[width * height];
		IntBuffer buffer = IntBuffer.wrap(pixels);
		buffer.position(0);
		try
		{
			GLES20.glReadPixels(x,y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
			// Flip vertically and swap the red and blue channels (RGBA -> ARGB)
			for(int h = 0; h < height; ++h)
			{
				for(int w = 0; w < width; ++w)
				{
					int color = pixels[h* width + w];
					int blue = 0xff & (color >> 16);
					int red = 0xff0000 & (color << 16);
					// A pixel read as 0xFF0000FF becomes 0xFFFF0000: the lowest and third bytes
					// trade places while the top and second bytes stay.
					int pixel = color & 0xff00ff00 | red | blue;
					// Row h goes to height - 1 - h, so with a height of 4, row 0 lands on row 3.
					flipped[(height - h -1)* width + w] = pixel;
				}
			}
			return Bitmap.createBitmap(flipped, width, height, Bitmap.Config.ARGB_8888);
		}
		catch(GLException e)
		{
			// A read failure gives null, which the capture path passes on to the callback.
			return null;
		}
	}

	protected void drawContent()
	{
	}

	/**
	 * Tolerance is 0.01. With a ratio of 1, a 1080 by 1080 surface passes, while 1080 by 1920
	 * gives 0.5625 and fails; layout is then skipped and the view does not draw.
	 */
	protected boolean isAspectReady(float ratio, float w, float h)
	{
		if(!this.aspectOk)
			this.aspectOk = (Math.abs(ratio - w / h) < 0.01D);
		return this.aspectOk;
	}

	protected void initScene()
	{
	}

	protected void layoutScene()
	{
	}

	public int getMaxNumOfText()
	{
		return this.maxNumOfText;
	}

	public float getSplitV()
	{
		return this.splitV;
	}

	/**
	 * The read happens at the end of the next drawn frame, after all three draw steps.
	 */
	public void requestCapture()
	{
		this.captureRequested = true;
		requestRender();
	}

	protected void updateDebugInfo()
	{
		String info = " maxNumOfText:" + this.maxNumOfText + " maxTextSize:" + this.maxTextSize + " surWidth:" + this.surfaceWidth + " surHeight:" + this.surfaceHeight;
		drawStartMessage = getClass().getName() + "->draw() Starts. openGLInfo:" + info + " debugOps:" + debugOps;
		drawEndMessage = getClass().getName() + "->draw() Ends. openGLInfo:" + info + " debugOps:" + debugOps;
	}

	protected void drawUnderlay()
	{
	}

	protected void drawOverlay()
	{
	}

	/**
	 * Reads the whole surface; the flag is cleared before the callback, so a new request made
	 * inside the callback is kept.
	 */
	protected void captureIfRequested()
	{
		if(this.captureRequested)
		{
			Bitmap bitmap = readBitmap(0, 0, (int) this.surfaceWidth, (int) this.surfaceHeight);
			this.captureRequested = false;
			this.callback.onBitmapLoaded(bitmap);
		}
	}

	@Override
	public void onDrawFrame(GL10 gl)
	{
		// The first frame after a surface is created only calls onHide; drawing also waits until
		// onSurfaceChanged has accepted a size.
		if(!this.ready)
		{
			callback.onHide();
			ready = true;
		}
		else if(this.surfaceReady)
		{
			TextureUtils.trace(drawStartMessage);
			drawContent();
			drawUnderlay();
			drawOverlay();
			TextureUtils.trace(drawEndMessage);
			captureIfRequested();
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		if(isAspectReady(whRatio, width, height))
		{
			this.surfaceWidth = width;
			this.surfaceHeight = height;
			updateDebugInfo();
			layoutScene();
			callback.onRefresh();
			this.surfaceReady = true;
			GLES20.glViewport(0, 0, (int) this.surfaceWidth, (int) this.surfaceHeight);
			this.requestRender();
		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		// Each new context resets ready, so its first frame only hides. The limits are read before
		// initScene because the editor layers size their textures from maxTextSize.
		callback.onReset();
		ready = false;
		int[] limit = new int[1];
		GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_IMAGE_UNITS, limit, 0);
		this.maxNumOfText = limit[0];
		// The texture unit count is also saved to preferences.
		PrefsStore.getInstance().putInt("PREF_MAX_NUM_OF_TEXTURE", this.maxNumOfText);
		GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, limit, 0);
		this.maxTextSize = limit[0];
		initScene();
	}

	/**
	 * The debug text is built on the calling thread. The filters are set on the GL thread, and
	 * nothing happens there when rootElement or blends is null.
	 */
	public void setOperation(final BlendInfo... blends)
	{
		Log.d("CmGLSV", " setOperation: ");
		debugOps = " ";
		if(blends != null)
			for(BlendInfo blend : blends)
			{
				if(blend != null)
					debugOps = debugOps + blend.getClass().getSimpleName() + "||";
			}
		updateDebugInfo();
		 queueEvent(new Runnable()
		 {
		 public void run()
		 {
		 if((rootElement!=null)&&(blends != null))
		 {
		 rootElement.setFilters(blends);
		 requestRender();
		 }
		}
		 });
	}

	public void setSplitV(float splitV)
	{
		this.splitV = splitV;
	}

	public void setWhRatio(float ratio)
	{
		this.whRatio = ratio;
	}
}
