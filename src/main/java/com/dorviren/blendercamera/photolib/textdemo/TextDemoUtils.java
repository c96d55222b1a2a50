/*
 * Supplies shared helpers for the text screen: resource ids for the background choices, two
 * typefaces loaded from assets, a pair of 300 ms slide animations for a panel, and a bitmap
 * effect. The effect stacks fading offset copies of a bitmap, with the direction taken from a
 * SeekBar.
 */
package com.dorviren.blendercamera.photolib.textdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.SeekBar;

import com.dorviren.blendercamera.R;

/**
 * Shared pieces of the text screen: the background list, the panel animations, two typefaces and
 * the "tail" effect.
 */
public class TextDemoUtils {

    // Position N is drawable btxtN.
    public static int[] bgItems = {R.drawable.btxt0, R.drawable.btxt1, R.drawable.btxt2, R.drawable.btxt3, R.drawable.btxt4, R.drawable.btxt5};

    /**
     * Creates a new Typeface from the asset on every call; nothing is cached.
     */
    public static Typeface loadPrimaryTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font1.ttf");
    }

    public static Typeface loadSecondaryTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font2.otf");
    }

    // The panel slides up from below its own bottom edge.
    public static Animation loadSlideInAnimation(Context context) {
        // RELATIVE_TO_SELF 1 is one full height of the animated view, so it starts fully below its
        // resting place and ends at its own position.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(300);
        return animation;
    }

    public static Animation loadSlideOutAnimation(Context context) {
        // The reverse of the slide-in: it moves from its own position down by its full height.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(300);
        return animation;
    }

    /**
     * Draws index fading copies of src behind it, each shifted 4 px further along the angle of
     * tailBar's progress in degrees, so the picture leaves a tail.
     */
    public static Bitmap createEffectBitmap(Context context, int index, Bitmap src, SeekBar tailBar) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint();
        // Progress is taken as degrees: 0 shifts the copies right and 90 shifts them down, since
        // canvas y grows downward.
        double angle = Math.toRadians(tailBar.getProgress());
        // Runs from the farthest copy to the nearest so that nearer, stronger copies are drawn
        // over fainter ones. For example, with index 3, copy 3 has alpha 255/4 = 63 and a 12 px
        // shift, and copy 1 has alpha 127 and a 4 px shift.
        for (int i = index; i > 0; i--) {
            paint.setAlpha(255 / (i + 1));
            canvas.drawBitmap(src, (float) (Math.cos(angle) * 4 * i), (float) (Math.sin(angle) * 4 * i), paint);
        }
        // The untouched source goes on top last. The output is the source's size, so copies
        // shifted past the edge are cut off; an index of 0 or less gives a plain copy.
        canvas.drawBitmap(src, 0, 0, null);
        return out;
    }
}
