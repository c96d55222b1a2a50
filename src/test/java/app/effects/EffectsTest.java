/*
 * Checks the effect list from ItemFactory: it must have 48 entries, and each entry after the first
 * must have a shader body. GlProgramFilter.setFilters must splice that body into the shader source
 * it hands to GL, which SourceShadow captures. The first entry's body must also differ from the
 * body of the entry at index 2.
 */
package app.effects;

import android.opengl.GLES20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.util.List;

import app.core.BlendInfo;
import app.store.ImageUtil;
import app.store.ItemFactory;
import overlay.gl.GlProgramFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EffectsTest.SourceShadow.class)
public class EffectsTest {

    /** Keeps the last shader source handed to GL: the fragment shader, compiled after the vertex shader. */
    @Implements(GLES20.class)
    public static class SourceShadow extends ShadowGLES20 {
        /**
         * Static, so it can be read after each setFilters call; only the last source handed over
         * remains.
         */
        static String source;

        @Implementation
        protected static void glShaderSource(int shader, String string) {
            source = string;
        }
    }

    @Test
    public void everyEntryIsSplicedIntoTheProgram() {
        ImageUtil.getInstance(RuntimeEnvironment.getApplication());
        List<BlendInfo> effects = ItemFactory.effectItems(false);
        assertEquals(48, effects.size());
        GlProgramFilter filter = new GlProgramFilter(null, 100, 100, 0);
        // Entry 0 is skipped; presetBodyDiffersFromPassthrough treats it as the passthrough.
        for (BlendInfo effect : effects.subList(1, effects.size())) {
            assertNotNull(effect.getShaderBody());
            filter.setFilters(effect);
            // Uses contains rather than equals, because the body is only one part of the whole
            // program source.
            assertTrue(SourceShadow.source.contains(effect.getShaderBody()));
        }
        // the last entry, FX-129, has its asset loaded on unit 2
        assertTrue(filter.getTextures().containsKey(2));
    }

    @Test
    public void presetBodyDiffersFromPassthrough() {
        List<BlendInfo> effects = ItemFactory.effectItems(false);
        assertNotEquals(effects.get(0).getShaderBody(), effects.get(2).getShaderBody());
    }
}
