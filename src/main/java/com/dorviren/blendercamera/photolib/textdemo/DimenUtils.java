/*
 * Gives the text screen's classes a local name for ImageUtil.dpToPx.
 */
package com.dorviren.blendercamera.photolib.textdemo;

import android.content.Context;

import app.store.ImageUtil;

/**
 * dp to pixel conversion for the text screen.
 */
public class DimenUtils {

    // At density 3, toPixels(70) returns 210.
    public static int toPixels(Context context, int dp) {
        return ImageUtil.dpToPx(context, dp);
    }
}
