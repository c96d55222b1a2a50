/*
 * A GlProgramFilter that uses the matrix fragment template and builds its transform differently
 * from OverlayBase: the y translation is not negated and the rotation is offset by 180 degrees.
 */
package overlay.gl;

import android.opengl.Matrix;

import shader.ShaderSnippets;

public class MatrixFilter extends GlProgramFilter {

    public MatrixFilter(String imageSource, int sourceType, int width, int height, int textureUnit, int fitMode) {
        super(imageSource, sourceType, width, height, textureUnit, fitMode);
    }

    @Override
    protected void applyTransform() {
        Matrix.setIdentityM(transformMatrix, 0);

        // x y coordinates are inverted
        if (translateEnabled)
            Matrix.translateM(transformMatrix, 0, 2 * centerX / viewWidth, 2 * centerY / viewHeight, 0.0f);
        if (rotateEnabled) {
            Matrix.setRotateM(rotationMatrix, 0, (float) (180.0f - (180.0f * rotation / Math.PI)), 0, 0, -1.0f);
            tempMatrix = transformMatrix.clone();
            Matrix.multiplyMM(transformMatrix, 0, tempMatrix, 0, rotationMatrix, 0);
        }
        if (scaleEnabled)
            Matrix.scaleM(transformMatrix, 0, userScaleX * fitScaleX, userScaleY * fitScaleY, 1);
    }

    @Override
    protected String getTemplateSource() {
        return ShaderSnippets.MATRIX_FRAGMENT_TEMPLATE;
    }

}
