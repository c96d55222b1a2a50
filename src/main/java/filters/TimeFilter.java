/*
 * Builds a filter from the shared time template and sends the time field as iGlobalTime when
 * uniforms are set. The template's coordinate functions are replaced with the front- or
 * back-camera version, chosen by the stored camera id. Crop-to-fill is on, and translate, rotate
 * and scale are off.
 */
package filters;

import static android.opengl.GLES20.*;

import android.hardware.Camera.CameraInfo;

import app.store.PrefsStore;
import overlay.gl.GlProgramFilter;
import shader.ShaderSnippets;

public class TimeFilter extends GlProgramFilter
{
    private float time;

    public TimeFilter( )
    {
        super("", 2, 0, 0);
        cropToFill = true;
        translateEnabled = rotateEnabled = scaleEnabled = false;
    }


    @Override
    protected void setUniforms()
    {
        super.setUniforms();
        glUniform1f(glGetUniformLocation(programId, "iGlobalTime"), time);
    }


    @Override
    protected String getTemplateSource() {

        return ShaderSnippets.TIME_TEMPLATE.replace(ShaderSnippets.coordFunctions,
                PrefsStore.getInstance().getCameraId()== CameraInfo.CAMERA_FACING_FRONT ? ShaderSnippets.frontCoordFunctions
                        : ShaderSnippets.backCoordFunctions);
    }
}
