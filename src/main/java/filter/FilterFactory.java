/*
 * Defines the preset looks of the photo editor. Each FilterType maps to a Filter built from six
 * numbers. The constructor turns these numbers into three 256-entry lookup tables, and the
 * saturation and vignette are kept for FilterProcessor to apply per pixel. FilterRegistry keeps
 * two parallel static lists of display names and types, so index N of names labels index N of
 * filters.
 */
package filter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The preset looks of the photo editing screen. create gives the colour treatment of a type as a
 * plain pixel filter that FilterProcessor applies on the CPU, so no GL context is needed.
 */
public class FilterFactory {

    public enum FilterType {
        I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO, I_LORDKELVIN,
        I_NASHVILLE, I_RISE, I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA, I_WALDEN, I_XPROII
    }

    /**
     * The filters in the order they were registered. The lists are static because the editing
     * screen reads them by position as FilterRegistry.filters; a new registry starts them empty.
     */
    public static class FilterRegistry {
        public static List<String> names = new ArrayList<>();
        public static List<FilterType> filters = new ArrayList<>();

        /**
         * Clearing shared static lists means building a second registry wipes everything
         * registered through the first.
         */
        public FilterRegistry() {
            names.clear();
            filters.clear();
        }

        /**
         * Appends to both lists together to keep them the same length; duplicate names or types
         * are allowed.
         */
        public void register(String name, FilterType type) {
            names.add(name);
            filters.add(type);
        }
    }

    /**
     * A colour treatment: saturation, then a tone curve per channel (contrast around the middle,
     * brightness, gain and a raised black point), then a vignette that darkens towards the corners.
     */
    public static class Filter {
        final float saturation;
        final float vignette;
        /**
         * Per channel (0 red, 1 green, 2 blue), maps an input value 0..255 to an output value
         * 0..255.
         */
        final int[][] curves = new int[3][256];

        Filter(float saturation, float contrast, float brightness, float[] gain, float[] lift, float vignette) {
            this.saturation = saturation;
            this.vignette = vignette;
            for (int c = 0; c < 3; c++) {
                for (int v = 0; v < 256; v++) {
                    // Contrast stretches the value around 0.5, then brightness shifts it and gain
                    // scales it per channel.
                    float y = ((v / 255f - 0.5f) * contrast + 0.5f + brightness) * gain[c];
                    // The clamped value is remapped from 0..1 into lift..1, so blacks rise to lift
                    // while white stays white.
                    y = lift[c] + (1 - lift[c]) * Math.max(0, Math.min(1, y));
                    // Example for v=0 with contrast 1.4, brightness 0, gain 0.9 and lift 0.05: the
                    // value goes -0.7+0.5 = -0.2, then -0.18, clamps to 0, becomes 0.05, and
                    // rounds to 13.
                    curves[c][v] = Math.round(255 * Math.max(0, Math.min(1, y)));
                }
            }
        }
    }

    /**
     * Packs the three channel values in red, green, blue order, as the Filter constructor indexes
     * them.
     */
    private static float[] rgb(float r, float g, float b) {
        return new float[]{r, g, b};
    }

    /**
     * context takes no part in building the filter.
     */
    public static Filter create(Context context, FilterType type) {
        switch (type) {
            // Pink, faded and a little brighter.
            case I_1977:
                return new Filter(1.3f, 1.1f, 0.1f, rgb(1.1f, 1f, 1f), rgb(0.15f, 0.05f, 0.1f), 0);
            // Bright and airy with cool shadows.
            case I_AMARO:
                return new Filter(1.3f, 0.9f, 0.1f, rgb(1f, 1.05f, 1.1f), rgb(0.05f, 0.05f, 0.1f), 0.2f);
            // Hard contrast, muted colours, a metallic yellow cast.
            case I_BRANNAN:
                return new Filter(0.7f, 1.4f, 0, rgb(1.05f, 1.05f, 0.9f), rgb(0.1f, 0.1f, 0.05f), 0);
            // Sepia-like warmth, faded, vignette.
            case I_EARLYBIRD:
                return new Filter(0.7f, 0.9f, 0.05f, rgb(1.15f, 1f, 0.8f), rgb(0.1f, 0.05f, 0), 0.4f);
            // Rich, contrasty and warm, vignette.
            case I_HEFE:
                return new Filter(1.4f, 1.3f, 0, rgb(1.1f, 1f, 0.9f), rgb(0, 0, 0), 0.4f);
            // Cool blue tint, bright, vignette.
            case I_HUDSON:
                return new Filter(1.1f, 1.2f, 0.05f, rgb(0.9f, 1f, 1.15f), rgb(0, 0, 0.05f), 0.3f);
            // Black and white.
            case I_INKWELL:
                // A saturation of 0 makes every channel equal to the grey value, so the output is
                // monochrome apart from the equal curves.
                return new Filter(0, 1.1f, 0.05f, rgb(1f, 1f, 1f), rgb(0, 0, 0), 0);
            // Strong saturation and contrast, dark corners.
            case I_LOMO:
                return new Filter(1.5f, 1.5f, 0, rgb(1f, 1f, 1f), rgb(0, 0, 0), 0.6f);
            // Strong orange warmth.
            case I_LORDKELVIN:
                return new Filter(1.2f, 1.1f, 0, rgb(1.3f, 1.05f, 0.7f), rgb(0.1f, 0.05f, 0), 0);
            // Peach highlights, blue in the shadows.
            case I_NASHVILLE:
                return new Filter(1.2f, 1.2f, 0.05f, rgb(1.1f, 1f, 0.85f), rgb(0.1f, 0.05f, 0.2f), 0);
            // Soft warm glow, low contrast.
            case I_RISE:
                return new Filter(0.9f, 0.9f, 0.1f, rgb(1.1f, 1.05f, 0.95f), rgb(0.08f, 0.05f, 0), 0);
            // Faded and soft, vignette.
            case I_SIERRA:
                return new Filter(0.8f, 0.8f, 0.05f, rgb(1.05f, 1f, 0.95f), rgb(0.15f, 0.12f, 0.1f), 0.3f);
            // Dark, muted purple-brown, heavy vignette.
            case I_SUTRO:
                return new Filter(0.5f, 1.2f, -0.1f, rgb(1.05f, 0.9f, 1f), rgb(0, 0, 0), 0.6f);
            // Burnt orange-red, contrast, vignette.
            case I_TOASTER:
                return new Filter(1.3f, 1.4f, 0.05f, rgb(1.2f, 0.95f, 0.8f), rgb(0.15f, 0, 0), 0.5f);
            // Warm and slightly faded.
            case I_VALENCIA:
                return new Filter(1.1f, 0.95f, 0.05f, rgb(1.1f, 1.05f, 0.95f), rgb(0.05f, 0.05f, 0.05f), 0);
            // Washed-out yellow.
            case I_WALDEN:
                return new Filter(0.85f, 0.9f, 0.1f, rgb(1.05f, 1.05f, 0.8f), rgb(0.1f, 0.1f, 0), 0);
            // Cross-processed: hard contrast, yellow-green highlights, blue shadows, vignette.
            case I_XPROII:
            default:
                // default also catches any other type, giving it the I_XPROII look.
                return new Filter(1.3f, 1.5f, 0, rgb(1.05f, 1.1f, 0.9f), rgb(0, 0, 0.2f), 0.4f);
        }
    }
}
