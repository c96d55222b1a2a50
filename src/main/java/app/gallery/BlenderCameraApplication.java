package app.gallery;

import android.app.Application;

/**
 * Adds nothing beyond the platform's default startup.
 */
public class BlenderCameraApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
