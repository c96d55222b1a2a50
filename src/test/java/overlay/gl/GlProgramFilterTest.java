/*
 * Checks that GlProgramFilter subclasses hand the right shader text and uniform values to GL. The
 * shadow records every shader source in order and hands out uniform locations as indices into a
 * list of requested names. When a uniform is set, it stores the first float under the name behind
 * its location. One test checks that a blend body is spliced into the blender shader; the other
 * checks that split and pattern colour reach the crop-to-fill program's uniforms.
 */
package overlay.gl;

import static org.junit.Assert.assertEquals;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import blend.MixBlend;
import filter.BlurFilter;
import filters.PatternFilter;
import shader.ShaderSnippets;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GlProgramFilterTest.ShaderSourceShadow.class)
public class GlProgramFilterTest {

    // records the sources and the uniform values handed to the GL
    @Implements(GLES20.class)
    public static class ShaderSourceShadow {
        static final List<String> sources = new ArrayList<String>();

        static final List<String> names = new ArrayList<String>();
        static final Map<String, Float> uniforms = new HashMap<String, Float>();

        @Implementation
        protected static void glShaderSource(int shader, String source) {
            sources.add(source);
        }

        /**
         * Every call returns a new location, even for a repeated name, so a location is always a
         * valid index into names.
         */
        @Implementation
        protected static int glGetUniformLocation(int program, String name) {
            names.add(name);
            return names.size() - 1;
        }

        @Implementation
        protected static void glUniform1f(int location, float x) {
            uniforms.put(names.get(location), x);
        }

        @Implementation
        protected static void glUniform3f(int location, float x, float y, float z) {
            // Only x, the first component, is recorded, so a vec3 uniform can be checked only by
            // its first channel.
            uniforms.put(names.get(location), x);
        }
    }

    @Test
    public void blendBodyIsSplicedIntoTheBlenderShader() {
        MixBlend blend = new MixBlend();
        // Building the filter and setting the blend is what sends both shader sources to GL.
        new BlurFilter(100, 100, 2).setFilters(blend);
        // the vertex shader first, then the fragment shader
        String source = ShaderSourceShadow.sources.get(1);
        assertTrue(source.contains(blend.getShaderBody()));
        // Both placeholder markers must be gone, so the template was fully filled in and not just
        // appended to.
        assertFalse(source.contains(ShaderSnippets.BODY_PLACEHOLDER));
        assertFalse(source.contains(ShaderSnippets.TITLE_PLACEHOLDER));
    }

    @Test
    public void patternColourAndSplitReachTheCropToFillShader() {
        PatternFilter filter = new PatternFilter(100, 100, 1);
        // cropToFill is set before setUniforms so the crop-to-fill path is the one whose uniforms
        // get recorded.
        filter.cropToFill = true;
        filter.setSplitValue(0.5f);
        filter.setPatternColor(0xFF800000);
        ((GlProgramFilter) filter).setUniforms();
        assertEquals(0.5f, ShaderSourceShadow.uniforms.get("splitV"), 0);
        assertEquals(0.5f, ShaderSourceShadow.uniforms.get("patternColor"), 0);
    }
}
