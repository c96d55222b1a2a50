/*
 * Runs every FilterFactory.FilterType through FilterProcessor on an 8x6 bitmap of known pixels.
 * Each result must keep the size, differ from the input and from every earlier result, and for
 * inkwell be grey. Registering each type fills the static FilterRegistry.filters list that the
 * loop then walks. Finally the source bitmap must be unchanged.
 */
package filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FiltersTest {

    private static int[] pixels(Bitmap b) {
        int[] p = new int[b.getWidth() * b.getHeight()];
        b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return p;
    }

    @Test
    public void eachPresetGivesItsOwnLookAndKeepsTheSource() {
        Context ctx = RuntimeEnvironment.getApplication();
        int w = 8, h = 6;
        int[] known = new int[w * h];
        for (int i = 0; i < known.length; i++) {
            // Gives every pixel its own colour within 0..255 for i from 0 to 47; for example, i =
            // 10 gives rgb(50, 215, 114), since 370 % 256 = 114.
            known[i] = Color.rgb(i * 5, 255 - i * 4, (i * 37) % 256);
        }
        Bitmap src = Bitmap.createBitmap(known, w, h, Bitmap.Config.ARGB_8888);
        FilterProcessor processor = new FilterProcessor(ctx);

        FilterFactory.FilterRegistry registry = new FilterFactory.FilterRegistry();
        for (FilterFactory.FilterType type : FilterFactory.FilterType.values()) {
            registry.register(type.name(), type);
        }
        // One register call per FilterType value must leave 17 entries in the static list.
        assertEquals(17, FilterFactory.FilterRegistry.filters.size());

        List<int[]> results = new ArrayList<>();
        for (FilterFactory.FilterType type : FilterFactory.FilterRegistry.filters) {
            Bitmap out = processor.process(src, FilterFactory.create(ctx, type));
            assertEquals(w, out.getWidth());
            assertEquals(h, out.getHeight());
            int[] p = pixels(out);
            assertFalse(type + " changes nothing", Arrays.equals(known, p));
            // Each result is compared with all earlier ones, so 17 filters make 136 pairwise
            // checks.
            for (int[] other : results) {
                assertFalse(type + " repeats another filter", Arrays.equals(other, p));
            }
            results.add(p);
            if (type == FilterFactory.FilterType.I_INKWELL) {
                // Inkwell output must have equal red, green and blue in every pixel.
                for (int c : p) {
                    assertTrue(Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));
                }
            }
        }
        // Checks that process left the source pixels as they were.
        assertTrue(Arrays.equals(known, pixels(src)));
    }
}
