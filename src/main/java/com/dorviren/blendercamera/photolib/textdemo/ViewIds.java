/*
 * Hands out view ids from View.generateViewId, which avoids clashing with build-time resource ids.
 */
package com.dorviren.blendercamera.photolib.textdemo;

import android.view.View;

/**
 * Ids for the text views added at run time.
 */
public class ViewIds {

    public static int newId() {
        return View.generateViewId();
    }
}
