package app.gallery;

import android.app.Application;

import com.dorviren.blendercamera.R;

import app.constants.ApiClient;

/**
 * Sets the "more apps" server's address for ApiClient at startup.
 */
public class BlenderCameraApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ApiClient.baseUrl = getString(R.string.more_apps_base_url);
    }
}
