/*
 * Wraps the GLES20 calls that create textures, upload bitmaps, compile shaders and drain the GL
 * error queue, logging under one tag. Each texture helper generates a single name, binds it and
 * sets linear filtering and edge clamping on it, then returns with it still bound, so later calls
 * on that target act on the new texture. loadTexture and compileShader report failure as -1 and 0
 * rather than throwing.
 */
package app.gl;

import android.graphics.Bitmap;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

/**
 * GL helpers for textures and shaders. Every call needs a current GL context.
 */
public class TextureUtils {

    private static final String TAG = "TextureUtils";

    /**
     * Logs the message with any pending GL error.
     */
    public static void trace(String message) {
        int error;
        // glGetError returns one flag per call, so the loop drains them all and a later trace does
        // not report these again.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e(TAG, message + " glError 0x" + Integer.toHexString(error));
        }
    }

    /**
     * One external texture for the camera preview, clamped and linearly filtered.
     */
    public static int[] genTextures() {
        // Returns the one-element array rather than the id, so callers read index 0.
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        // External textures allow no mipmaps and only edge clamping, hence the LINEAR filters and
        // CLAMP_TO_EDGE.
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return textures;
    }

    /**
     * An empty texture of the given size and format, e.g. a framebuffer's colour attachment.
     */
    public static int createTexture(int width, int height, int format) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        // setParameters acts on whatever is bound to GL_TEXTURE_2D, so it must come after the
        // bind.
        setParameters();
        // Null data allocates storage without uploading pixels; format serves as both the internal
        // and the pixel format, which ES 2.0 requires to match.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format, GLES20.GL_UNSIGNED_BYTE, null);
        return textures[0];
    }

    /**
     * Uploads the bitmap; the caller keeps and recycles it. Returns -1 for a null bitmap or a
     * failed upload.
     */
    public static int loadTexture(Bitmap bitmap) {
        if (bitmap == null) return -1;
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        setParameters();
        try {
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        } catch (IllegalArgumentException e) {
            // The upload throws IllegalArgumentException for a bitmap it cannot map to a GL
            // format; the new name is deleted so no empty texture remains.
            Log.e(TAG, "loadTexture: " + e.getMessage());
            GLES20.glDeleteTextures(1, textures, 0);
            return -1;
        }
        return textures[0];
    }

    /**
     * Returns the shader id, or 0 when compiling fails.
     */
    public static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            // The full source is logged with the info log so that line references in the message
            // can be matched.
            Log.e(TAG, "compileShader: " + GLES20.glGetShaderInfoLog(shader) + "\n" + source);
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    private static void setParameters() {
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }
}
