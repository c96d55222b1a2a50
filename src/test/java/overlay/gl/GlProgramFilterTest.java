package overlay.gl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.opengl.GLES20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import blend.MixBlend;
import filter.BlurFilter;
import shader.ShaderSnippets;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GlProgramFilterTest.ShaderSourceShadow.class)
public class GlProgramFilterTest {

    // records the sources handed to the GL
    @Implements(GLES20.class)
    public static class ShaderSourceShadow {
        static final List<String> sources = new ArrayList<String>();

        @Implementation
        protected static void glShaderSource(int shader, String source) {
            sources.add(source);
        }
    }

    @Test
    public void blendBodyIsSplicedIntoTheBlenderShader() {
        MixBlend blend = new MixBlend();
        new BlurFilter(100, 100, 2).setFilters(blend);
        // the vertex shader first, then the fragment shader
        String source = ShaderSourceShadow.sources.get(1);
        assertTrue(source.contains(blend.getShaderBody()));
        assertFalse(source.contains(ShaderSnippets.BODY_PLACEHOLDER));
        assertFalse(source.contains(ShaderSnippets.TITLE_PLACEHOLDER));
    }
}
