/*
 * Applies a FilterFactory.Filter on the CPU by reading all pixels into an array, changing each in
 * place and building a new ARGB_8888 bitmap from the array. Each pixel goes through saturation
 * first, then the channel curves, then a vignette factor.
 */
package filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Applies a FilterFactory filter to a copy of a bitmap, pixel by pixel.
 */
public class FilterProcessor {
    public FilterProcessor(Context context) {
    }

    /** Returns a new bitmap; src is not changed. */
    public Bitmap process(Bitmap src, FilterFactory.Filter filter) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        float cx = w / 2f;
        float cy = h / 2f;
        // The squared distance from the centre to a corner. It scales the vignette to 1 at the
        // centre and 1 - vignette at the corners, e.g. 0.6 when vignette is 0.4.
        float far = cx * cx + cy * cy;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int c = pixels[i];
                float r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                // Luma weights; saturation pushes each channel away from this grey. For example,
                // r=200, g=100, b=50 gives grey 124.2, and with saturation 1.5 red becomes 237.9,
                // which rounds to 238.
                float grey = 0.299f * r + 0.587f * g + 0.114f * b;
                float shade = 1 - filter.vignette * ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / far;
                // Alpha is carried over unchanged; only the colour channels are filtered.
                pixels[i] = Color.argb(Color.alpha(c),
                        Math.round(filter.curves[0][clamp(grey + (r - grey) * filter.saturation)] * shade),
                        Math.round(filter.curves[1][clamp(grey + (g - grey) * filter.saturation)] * shade),
                        Math.round(filter.curves[2][clamp(grey + (b - grey) * filter.saturation)] * shade));
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Rounds and keeps the value within 0..255 so that it is always a valid curve index, even
     * after saturation pushes it past either end.
     */
    private static int clamp(float v) {
        return Math.max(0, Math.min(255, Math.round(v)));
    }
}
