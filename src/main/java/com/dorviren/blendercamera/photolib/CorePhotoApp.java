/*
 * Application class that runs BlenderCameraApplication's startup and adds nothing more.
 */
package com.dorviren.blendercamera.photolib;

import app.gallery.BlenderCameraApplication;

public class CorePhotoApp extends BlenderCameraApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
